// Stand-in for the host app's image+text view. The content is HTML (<img src> pictures included),
// or a JSON array whose items are strings (text) or objects {"text", "imgurl"}. Pictures load
// through the host's image loader and are scaled down to the maximum image width.
package com.calbedor.ahai.view.imagetxt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AIImageTextView extends TextView {
    private final Map<String, Drawable> mImages = new HashMap<>();
    private int mMaxImageWidth;
    private String mHtml = "";

    public AIImageTextView(Context context) {
        super(context);
    }

    public void setMaxImageWidth(int width) {
        mMaxImageWidth = width;
    }

    public void setContent(String content) {
        mHtml = toHtml(content);
        render();
    }

    private void render() {
        setText(Html.fromHtml(mHtml, Html.FROM_HTML_MODE_COMPACT, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable image = mImages.get(source);
                if (image == null) {
                    image = new ColorDrawable(0);
                    mImages.put(source, image);
                    load(source);
                }
                return image;
            }
        }, null));
    }

    private void load(String url) {
        AHPictureHelper.getInstance().loadBitmap(url, new BitmapLoadListener() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (mMaxImageWidth > 0 && width > mMaxImageWidth) {
                    height = height * mMaxImageWidth / width;
                    width = mMaxImageWidth;
                }
                Drawable image = new BitmapDrawable(getResources(), bitmap);
                image.setBounds(0, 0, width, height);
                mImages.put(url, image);
                render();
            }

            @Override
            public void onFailure(String url, Throwable error) {
            }
        });
    }

    private static String toHtml(String content) {
        if (content == null || !content.trim().startsWith("[")) {
            return content == null ? "" : content;
        }
        try {
            JSONArray items = new JSONArray(content.trim());
            StringBuilder html = new StringBuilder();
            for (int i = 0; i < items.length(); i++) {
                Object item = items.get(i);
                if (item instanceof JSONObject) {
                    String img = ((JSONObject) item).optString("imgurl");
                    if (!TextUtils.isEmpty(img)) {
                        html.append("<img src=\"").append(TextUtils.htmlEncode(img)).append("\"/><br/>");
                    }
                    item = ((JSONObject) item).optString("text");
                }
                if (!TextUtils.isEmpty(item.toString())) {
                    html.append(TextUtils.htmlEncode(item.toString())).append("<br/>");
                }
            }
            return html.toString();
        } catch (JSONException e) {
            return content;
        }
    }
}
