/*
 * List row that implements Checkable by delegating to an inner CheckBox and restyling its label
 * and background to match the checked state. init inflates item_choice_list into the row itself
 * and keeps the name text, checkbox and background container, which the getters expose for callers
 * to adjust.
 */
package com.allalor.hfandroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalor.hfandroid.R;

public class SingleChoiceListItemView extends LinearLayout implements Checkable {
    private TextView nameTxt;
    private CheckBox selectedCheckBox;
    private LinearLayout line_choose;
    public SingleChoiceListItemView(Context context) {
        super(context);
        init();
    }

    public SingleChoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleChoiceListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the returned view is this row and the lookups search its
        // freshly inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_choice_list, this, true);
        nameTxt = (TextView) view.findViewById(R.id.tv_choose);
        selectedCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        line_choose = (LinearLayout) view.findViewById(R.id.ll_line_choose);
    }

    public TextView getNameView() {
        return nameTxt;
    }

    public void setName(String name) {
        nameTxt.setText(name);
    }

    public CheckBox getSelectedCheckBox() {
        return selectedCheckBox;
    }

    public LinearLayout getLinearLayout() {
        return line_choose;
    }

    @Override
    public boolean isChecked() {
        return selectedCheckBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        // A checkbox whose text is all is forced checked once. Its text is cleared here, so later
        // calls follow the checked argument normally.
        if ("all".equals(selectedCheckBox.getText().toString())){
            checked = true;
            selectedCheckBox.setText("");
        }
        selectedCheckBox.setChecked(checked);
        if (checked){
            nameTxt.setTextColor(getResources().getColor(R.color.color_activity));
            line_choose.setBackgroundResource(R.drawable.shape_ichoicenone);
        }else {
            nameTxt.setTextColor(getResources().getColor(R.color.color_verification));
            line_choose.setBackgroundResource(R.drawable.shape_ichoice);
        }
    }

    @Override
    public void toggle() {
        // Flips only the checkbox; the text color and background change only through setChecked.
        selectedCheckBox.toggle();
    }
}
