/*
 * Connects the login/register screen's layout views to the activity's fields and click handlers.
 * bind looks up each view by resource id on the source and casts it to the field's declared type.
 * It then attaches debounced click listeners that forward to the activity's click, itemClick,
 * login, registered and findpwd methods. unbind only nulls the fields again. The order of lookups
 * matches the activity's field declarations, and all of them must succeed before the screen can
 * work.
 */
package com.allalor.hfandroid.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalor.hfandroid.R;

/**
 * Each target has one binder instance; the generic bound lets bind write the activity's
 * package-private fields and call its public handlers directly.
 */
public class LoginAndRegActivity$$ViewBinder<T extends com.allalor.hfandroid.activity.LoginAndRegActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is findRequiredView, so a layout without one of these ids makes ButterKnife throw
   * during bind. No field is left null in that case: the whole bind fails. The description string
   * passed with each id is used only in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup,
    // before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.comm_top, "field 'commTop'");
    target.commTop = finder.castView(view, R.id.comm_top, "field 'commTop'");
    view = finder.findRequiredView(source, R.id.comm_return, "field 'commReturn'");
    target.commReturn = finder.castView(view, R.id.comm_return, "field 'commReturn'");
    // The description names both methods because the activity lists ll_return in two @OnClick
    // annotations, on click and on itemClick.
    view = finder.findRequiredView(source, R.id.ll_return, "field 'llReturn', method 'click', and method 'itemClick'");
    target.llReturn = finder.castView(view, R.id.ll_return, "field 'llReturn'");
    // A DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap does not run doClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Order matters here: click runs first, then itemClick. Both handle ll_return by calling
        // finish() on the activity.
        target.click(p0);
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comm_title, "field 'commTitle'");
    target.commTitle = finder.castView(view, R.id.comm_title, "field 'commTitle'");
    view = finder.findRequiredView(source, R.id.comm_setting, "field 'commSetting'");
    target.commSetting = finder.castView(view, R.id.comm_setting, "field 'commSetting'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    // ll_delete gets a field and a listener; the listener sends the tap to the shared itemClick
    // switch, which picks its branch by view id.
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'itemClick'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_psd, "field 'ivPsd'");
    target.ivPsd = finder.castView(view, R.id.iv_psd, "field 'ivPsd'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.ll_hidden, "field 'llHidden' and method 'itemClick'");
    target.llHidden = finder.castView(view, R.id.ll_hidden, "field 'llHidden'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The login button is the only view forwarded to login(View); the activity checks the inputs
    // there and posts the request.
    view = finder.findRequiredView(source, R.id.bu_login, "field 'buLogin' and method 'login'");
    target.buLogin = finder.castView(view, R.id.bu_login, "field 'buLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_verification, "field 'ivVerification'");
    target.ivVerification = finder.castView(view, R.id.iv_verification, "field 'ivVerification'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'verificationCode'");
    target.verificationCode = finder.castView(view, R.id.verification_code, "field 'verificationCode'");
    // The verification-code button shares itemClick with the delete and show-password views; only
    // the view id tells them apart.
    view = finder.findRequiredView(source, R.id.verification_code_bt, "field 'verificationCodeBt' and method 'itemClick'");
    target.verificationCodeBt = finder.castView(view, R.id.verification_code_bt, "field 'verificationCodeBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register_psd, "field 'ivRegisterPsd'");
    target.ivRegisterPsd = finder.castView(view, R.id.iv_register_psd, "field 'ivRegisterPsd'");
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'etRegisterPassword'");
    target.etRegisterPassword = finder.castView(view, R.id.et_register_password, "field 'etRegisterPassword'");
    view = finder.findRequiredView(source, R.id.iv_register_hidden, "field 'ivRegisterHidden' and method 'itemClick'");
    target.ivRegisterHidden = finder.castView(view, R.id.iv_register_hidden, "field 'ivRegisterHidden'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // The register button forwards to registered(View), which checks the register panel's fields
    // and then posts the form.
    view = finder.findRequiredView(source, R.id.bu_registered, "field 'buRegistered' and method 'registered'");
    target.buRegistered = finder.castView(view, R.id.bu_registered, "field 'buRegistered'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registered(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reg, "field 'tvReg'");
    target.tvReg = finder.castView(view, R.id.tv_reg, "field 'tvReg'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'itemClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    // There is no castView here because viewPhone and the other view_* fields are declared as
    // plain View, so the found view is assigned as is.
    view = finder.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.viewPhone = view;
    view = finder.findRequiredView(source, R.id.view_psd, "field 'viewPsd'");
    target.viewPsd = view;
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.ll_register, "field 'llRegister'");
    target.llRegister = finder.castView(view, R.id.ll_register, "field 'llRegister'");
    view = finder.findRequiredView(source, R.id.iv_phone_friend, "field 'ivPhoneFriend'");
    target.ivPhoneFriend = finder.castView(view, R.id.iv_phone_friend, "field 'ivPhoneFriend'");
    view = finder.findRequiredView(source, R.id.et_phone_friend, "field 'etPhoneFriend'");
    target.etPhoneFriend = finder.castView(view, R.id.et_phone_friend, "field 'etPhoneFriend'");
    view = finder.findRequiredView(source, R.id.view_friend, "field 'viewFriend'");
    target.viewFriend = view;
    view = finder.findRequiredView(source, R.id.view_verification, "field 'viewVerification'");
    target.viewVerification = view;
    view = finder.findRequiredView(source, R.id.view_register_psd, "field 'viewRegisterPsd'");
    target.viewRegisterPsd = view;
    view = finder.findRequiredView(source, R.id.lv_hidden, "field 'lvHidden'");
    target.lvHidden = finder.castView(view, R.id.lv_hidden, "field 'lvHidden'");
    view = finder.findRequiredView(source, R.id.img_register_hidden, "field 'imgRegisterHidden'");
    target.imgRegisterHidden = finder.castView(view, R.id.img_register_hidden, "field 'imgRegisterHidden'");
    view = finder.findRequiredView(source, R.id.verification_code_text, "field 'verificationCodeText'");
    target.verificationCodeText = finder.castView(view, R.id.verification_code_text, "field 'verificationCodeText'");
    // rl_aggreement has no field in the activity, only a handler, so its view is looked up just to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.rl_aggreement, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The find-password link is also listener-only; findpwd reads the current phone text when it
    // is tapped.
    view = finder.findRequiredView(source, R.id.ll_login_findpwd, "method 'findpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findpwd(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the activity no longer holds the views. The
   * listener-only views rl_aggreement and ll_login_findpwd have no field to clear.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind set them, one for each field-bearing lookup.
    target.commTop = null;
    target.commReturn = null;
    target.llReturn = null;
    target.commTitle = null;
    target.commSetting = null;
    target.llSetting = null;
    target.llTop = null;
    target.ivPhone = null;
    target.etMobile = null;
    target.llDelete = null;
    target.ivPsd = null;
    target.etPassword = null;
    target.llHidden = null;
    target.buLogin = null;
    target.ivVerification = null;
    target.verificationCode = null;
    target.verificationCodeBt = null;
    target.ivRegisterPsd = null;
    target.etRegisterPassword = null;
    target.ivRegisterHidden = null;
    target.buRegistered = null;
    target.tvReg = null;
    target.tvAgreement = null;
    target.viewPhone = null;
    target.viewPsd = null;
    target.llLogin = null;
    target.llRegister = null;
    target.ivPhoneFriend = null;
    target.etPhoneFriend = null;
    target.viewFriend = null;
    target.viewVerification = null;
    target.viewRegisterPsd = null;
    target.lvHidden = null;
    target.imgRegisterHidden = null;
    target.verificationCodeText = null;
  }
}
