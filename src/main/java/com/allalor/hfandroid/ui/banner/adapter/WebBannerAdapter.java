/*
 * Pager adapter that builds one CENTER_CROP ImageView per URL each time a page is instantiated.
 * Each image is downloaded with a private OkHttp client, and clicks go to the optional listener
 * with the page position. The bitmap is decoded on OkHttp's thread and set on the main thread, so
 * a page stays empty until its image arrives.
 */
package com.allalor.hfandroid.ui.banner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allalor.hfandroid.ui.banner.BannerLayout;
import com.allalor.hfandroid.util.UIUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

/**
 * 轮播图的adapter，每页一张从网址加载的图片，点击时回调所在位置
 */
public class WebBannerAdapter extends PagerAdapter {
    private Context context;
    private List<String> urlList;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Separate from OkHttpHelper's client and used only for the image downloads.
     */
    private OkHttpClient client = new OkHttpClient();

    public WebBannerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener is read at click time, so one set later still receives clicks; position is
        // the index into urlList.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
        client.newCall(new Request.Builder().url(urlList.get(position)).get().build()).enqueue(new Callback() {
            // A failed download is ignored, so that page stays without an image.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // decodeStream returns null for data it cannot decode, and that leaves the
                // ImageView without an image.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
        // PagerAdapter requires adding the page view to the container; destroyItem removes the
        // same view.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
