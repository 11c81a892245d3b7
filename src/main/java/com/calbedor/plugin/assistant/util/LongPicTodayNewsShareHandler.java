/*
 * Renders a hidden share layout (header picture, corner picture, a list of news items and a QR
 * code) into one tall JPEG and shares it, or falls back to a plain share when any picture is
 * missing. handleInterceptShareFriends starts the flow. It shows a progress dialog, then loads the
 * three pictures one after another, with each success callback starting the next load. Once all
 * three are in their views, the layout is attached invisibly to the activity's content view, a
 * ScreenshotTask draws and saves the ScrollView off the main thread, and callBackHandler passes
 * the saved path to the listener and detaches the layout. The dialog's cancel, onDestroy and a tap
 * on the overlay all stop the task and detach the layout; mContext must be an Activity throughout.
 */
package com.calbedor.plugin.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calbedor.ahshare.AHBaseShare;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commonlib.view.alert.AHCustomProgressDialog;
import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.common.img.AsyncTask;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.utils.ImageUtils;
import com.calbedor.plugin.assistant.AI.adapter.AITodayNewsShareAdapter;
import com.calbedor.plugin.assistant.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 今日资讯分享长图
 */
public class LongPicTodayNewsShareHandler {
    private LinearLayout mAssistantShareBottom;//底部布局
    private AHPictureView mAssistantShareTop;//分享长图顶部的title
    private AHPictureView mAssistantShareSmallCircle;//分享长图右上角的小图
    private AHPictureView mAssistantShareBottomQrcode;//分享长图底部的二维码
    private ScrollView mAssistantShareScrollView;//截图的整体内容
    private RecyclerView mAssistantShareRecycleView;//内容的下半部分
    private IOnHandlerListener mIOnHandlerListener;//分享时调的接口
    private Context mContext;
    /**
     * The inflated share layout; it sits in the activity's content view only between addRootView
     * and removeRootView, and a tap on it runs onDestroy.
     */
    private View mRootView;
    /**
     * Set by addRootView and cleared by removeRootView, but only when the view actually had a
     * parent to leave.
     */
    private boolean isShow;
    /**
     * The latest capture task, or null after the dialog's cancel or onDestroy cleared it; each
     * capture creates a new one.
     */
    private ScreenshotTask mScreenshotTask;
    private AHCustomProgressDialog mProgressDialog;//进度提示框
    /**
     * These three flags are reset to false at the start of every share and set one by one as each
     * picture reaches its view.
     */
    private boolean isLoadedTitle;//长图需要加载的三张图是否都加载完毕
    private boolean isLoadedSmallPic;//长图需要加载的三张图是否都加载完毕
    private boolean isLoadedQrcode;//长图需要加载的三张图是否都加载完毕
    /**
     * Source of the QR code picture for the current share; an empty value skips the long picture
     * and goes straight to the plain share.
     */
    private String qrcodeImg;
    /**
     * Checked by both share paths, so picture callbacks that arrive after the user backed out of
     * the dialog share nothing; reset at the start of each share.
     */
    private boolean isDialogCancelled;//用户是否取消了进度提示框

    public LongPicTodayNewsShareHandler(Context context, List dataList) {
        mContext = context;
        // Inflated without a parent, so the layout root's own layout attributes are not applied
        // and the content view supplies default params when addRootView attaches it.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_share, null);
        // A tap anywhere on the overlay tears everything down: the task, the dialog and the
        // attached layout.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroy();
            }
        });

        mAssistantShareScrollView = mRootView.findViewById(R.id.assistant_share_root);
        mAssistantShareTop = mRootView.findViewById(R.id.assistant_share_top);
        mAssistantShareBottom = mRootView.findViewById(R.id.assistant_share_bottom);
        mAssistantShareBottomQrcode = mRootView.findViewById(R.id.assistant_share_bottom_qrcode);
        mAssistantShareRecycleView = mRootView.findViewById(R.id.assistant_share_recycleView);
        mAssistantShareSmallCircle = mRootView.findViewById(R.id.todaynews_header_small_circle);

        // A vertical list that stays out of nested scrolling, leaving scrolling to the enclosing
        // ScrollView, which is the view that gets captured.
        mAssistantShareRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAssistantShareRecycleView.setNestedScrollingEnabled(false);
        AITodayNewsShareAdapter adapter = new AITodayNewsShareAdapter(mContext, dataList, false);
        mAssistantShareRecycleView.setAdapter(adapter);
    }

    /**
     * Does nothing when the view has no parent, so repeated calls or a call before addRootView are
     * harmless; the Activity cast throws when mContext is not an Activity, which is why every
     * caller wraps this in try/catch.
     */
    private void removeRootView() {
        if (null != mRootView) {
            Activity activity = (Activity) mContext;
            if (null != activity && null != mRootView.getParent()) {
                isShow = false;
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
    }

    /**
     * 是否正在显示长图
     */
    public boolean isShowing() {
        return isShow;
    }

    /**
     * 加载长图任务
     *
     * @param type 分享，保存
     */
    private void createBitmapPicture(int type) {
        // Each call replaces the stored task, so the dialog's cancel and onDestroy only reach the
        // most recent one.
        mScreenshotTask = new ScreenshotTask(this, type);
        mScreenshotTask.execute();
    }


    /**
     * 显示进度提示框
     */
    public void showLoadingDialog() {
        // The dialog and its cancel listener are built lazily; once dismisssDialog clears the
        // field, the next share builds a fresh dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new AHCustomProgressDialog(mContext);
            // A user can cancel with the back key but not by tapping outside. The cancel listener
            // then stops the screenshot task and detaches the overlay.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("图片生成中");
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // 停止长图任务
                    isDialogCancelled = true;
                    if (null != mScreenshotTask) {
                        mScreenshotTask.cancel(true);
                        mScreenshotTask = null;
                    }
                    // The try/catch covers the Activity cast inside removeRootView.
                    try {
                        removeRootView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Avoids a second show when a share starts while the dialog is still up.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏进度提示框
     */
    public void dismisssDialog() {
        // The field is cleared only when the dialog was showing, which makes showLoadingDialog
        // rebuild it, cancel listener included, next time.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 处理微信朋友圈分享截图
     */
    public void handleInterceptShareFriends(AHBaseShare ahBaseShare, ShareInfoBean shareInfoBean, String qrcodeImg) {
        // Resetting every flag keeps a previous share's outcome, such as an earlier cancel, from
        // leaking into this one.
        isLoadedTitle = false;
        isLoadedQrcode = false;
        isLoadedSmallPic = false;
        isDialogCancelled = false;
        this.qrcodeImg = qrcodeImg;
        showLoadingDialog();
        handleShareLongPicture(ahBaseShare, shareInfoBean);
    }

    /**
     * 依次加载长图所需的图片，任一失败则走普通分享
     */
    private void handleShareLongPicture(final AHBaseShare ahBaseShare, final ShareInfoBean shareInfoBean) {
        // Without a QR code the long picture cannot be built, so the plain share runs at once.
        if (TextUtils.isEmpty(qrcodeImg)) {
            shareToCommonFriends(ahBaseShare, shareInfoBean);
        } else {
            //加载title
            initShareLongPicture("https://files3.autoimg.cn/zrjcpk10/xiaomi_share_top_logo_20191016.png", new IOnImageLoadingListener() {
                @Override
                public void onLoadingComplete(Bitmap bitmap) {
                    //加载完title加载小图
                    mAssistantShareTop.setImageBitmap(bitmap);
                    isLoadedTitle = true;
                    initShareLongPicture("https://files3.autoimg.cn/zrjcpk10/xiaomi_todaynews_top_small_circle.png", new IOnImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(Bitmap bitmap) {
                            //加载完小图加载二维码
                            mAssistantShareSmallCircle.setImageBitmap(bitmap);
                            isLoadedSmallPic = true;
                            initShareLongPicture(qrcodeImg, new IOnImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(Bitmap bitmap) {
                                    //二维码加载完毕，调用加载长图方法
                                    mAssistantShareBottomQrcode.setImageBitmap(bitmap);
                                    isLoadedQrcode = true;
                                    // Reached only after all three views hold bitmaps, so the
                                    // capture contains every picture.
                                    shareLongPictureToWechatFriends(ahBaseShare, shareInfoBean);
                                }

                                @Override
                                public void onLoadingfail() {
                                    shareToCommonFriends(ahBaseShare, shareInfoBean);
                                }
                            });
                        }

                        @Override
                        public void onLoadingfail() {
                            shareToCommonFriends(ahBaseShare, shareInfoBean);
                        }
                    });

                }

                @Override
                public void onLoadingfail() {
                    shareToCommonFriends(ahBaseShare, shareInfoBean);
                }
            });
        }
    }

    private void shareToWechatFriends(AHBaseShare ahBaseShare, ShareInfoBean shareInfoBean) {
        if (isLoadedQrcode) {
            shareLongPictureToWechatFriends(ahBaseShare, shareInfoBean);
        }
    }

    private void shareLongPictureToWechatFriends(final AHBaseShare ahBaseShare, final ShareInfoBean shareInfoBean) {
        // The user cancelled the dialog while the pictures loaded: nothing is shared.
        if (isDialogCancelled) {
            return;
        }
        // This listener replaces any set through setIOnHandlerListener. With a non-empty saved
        // path it sets the bean's thumb image to that file and its type to 2 before sharing; with
        // an empty path the bean is shared unchanged.
        mIOnHandlerListener = new IOnHandlerListener() {
            @Override
            public void onShareClick() {

            }

            @Override
            public void onSaveSuccess(String path) {
            }

            @Override
            public void onShareHandler(String path) {
                if (!TextUtils.isEmpty(path)) {
                    shareInfoBean.setThumbImg(path);
                    shareInfoBean.setType(2);
                }
                ahBaseShare.shareToWechatFriends(shareInfoBean);
            }
        };
        // Capture starts only after the layout has been attached and posted for layout.
        measureDimension();
    }

    private void shareToCommonFriends(AHBaseShare ahBaseShare, ShareInfoBean shareInfoBean) {
        // The user cancelled the dialog while the pictures loaded: nothing is shared.
        if (isDialogCancelled) {
            return;
        }
        // The dialog is closed here because no screenshot task will run to close it.
        dismisssDialog();
        ahBaseShare.shareToWechatFriends(shareInfoBean);
    }

    /**
     * 加载图片并回调结果
     */
    private void initShareLongPicture(String image, final IOnImageLoadingListener loadingListener) {
        // Success, failure and cancellation each end in exactly one listener call, and
        // cancellation counts as failure, so the chain falls back to the plain share.
        AHPictureHelper.getInstance().loadBitmap(image, new BitmapLoadListener() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                LogUtils.e("tqq", "qrcode downlod onSuccess");
                loadingListener.onLoadingComplete(bitmap);
            }

            @Override
            public void onFailure(String key, Throwable error) {
                LogUtils.e("tqq", "onFailure");
                loadingListener.onLoadingfail();
            }

            @Override
            public void onCancel(String url) {
                super.onCancel(url);
                LogUtils.e("tqq", "onCancel");
                loadingListener.onLoadingfail();
            }
        });
    }

    private void measureDimension() {
        // Attached as INVISIBLE, so the layout is measured and laid out while the user does not
        // see it.
        addRootView();
        LogUtils.e("tqq", "addRootView");
        // Posting defers the capture until the view has been attached and laid out, so the
        // ScrollView has real sizes when shotScrollView reads them.
        mRootView.post(new Runnable() {

            @Override
            public void run() {
                LogUtils.e("tqq", "post");
                createBitmapPicture(1);
            }
        });
    }

    /**
     * The bitmap height is the sum of the ScrollView's child heights rather than its own visible
     * height, so content beyond the screen is included. Example: width 1080 with one 4200-pixel
     * child gives a 1080×4200 RGB_565 bitmap at two bytes per pixel, about 9 MB.
     * Bitmap.createBitmap throws on a zero width or height, so the view must already be laid out.
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        //获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        //创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Draws and saves the long picture off the main thread. It holds the handler only weakly, so a
     * pending task does not keep the handler and its views alive, and each callback returns early
     * once the handler is gone.
     */
    static class ScreenshotTask extends AsyncTask<Void, Void, String> {

        private WeakReference<LongPicTodayNewsShareHandler> weakHandler;
        /**
         * 1 means share and 2 means save; only a value of 2 passes true as saveBitmap's last
         * argument.
         */
        private int mType;

        ScreenshotTask(LongPicTodayNewsShareHandler handler, int type) {
            weakHandler = new WeakReference<>(handler);
            mType = type;
            LogUtils.d("tqq", "ScreenshotTask");
        }

        @Override
        protected String doInBackground(Void... params) {
            // A task cancelled before it runs returns an empty path without drawing anything.
            if (isCancelled()) {
                return "";
            }
            LogUtils.d("tqq", "doInBackground");
            LongPicTodayNewsShareHandler handler = weakHandler.get();
            if (handler == null) {
                return "";
            }
            Bitmap finalBitmap = shotScrollView(handler.mAssistantShareScrollView);
            // The millisecond timestamp gives each capture its own file name, so successive
            // captures do not overwrite each other.
            String filename = "ah_assistant_" + System.currentTimeMillis() + ".jpeg";
            return ImageUtils.saveBitmap(AHBaseApplication.getContext(), finalBitmap, filename,
                    mType == 2);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogUtils.d("tqq", "onPostExecute  fileName:" + result);
            // A cancelled task neither closes the dialog here nor delivers its path.
            if (isCancelled()) {
                return;
            }

            LongPicTodayNewsShareHandler handler = weakHandler.get();
            if (handler == null) {
                return;
            }

            // The dialog closes before the result is delivered, whether or not a file was saved.
            handler.dismisssDialog();
            handler.callBackHandler(mType, result, isCancelled());
        }

        @Override
        protected void onCancelled(String result) {
            // Only closes the dialog; the dialog's cancel listener and onDestroy detach the layout
            // themselves.
            super.onCancelled(result);
            LogUtils.d("tqq", "onCancelled:" + result);

            LongPicTodayNewsShareHandler handler = weakHandler.get();
            if (handler == null) {
                return;
            }
            handler.dismisssDialog();
        }
    }

    /**
     * 生成长图成功之后的回调
     */
    private void callBackHandler(final int type, final String path, final boolean isCancelled) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            // Runs on the UI thread because it calls the listener and removes views; this also
            // requires mContext to be an Activity.
            @Override
            public void run() {
                // Type 1 forwards the path to the share listener, an empty one included, so the
                // listener can share without the file. Type 2 shows a toast and keeps the overlay
                // attached when the path is empty.
                if (type == 1) {
                    if (mIOnHandlerListener != null && !isCancelled) {
                        mIOnHandlerListener.onShareHandler(path);
                    }
                } else if (type == 2) {
                    if (TextUtils.isEmpty(path)) {
                        AssistantUtil.showTextToast("保存失败");
                        return;
                    }
                    if (mIOnHandlerListener != null && !isCancelled) {
                        if (!TextUtils.isEmpty(path)) {
                            mIOnHandlerListener.onSaveSuccess(path);
                        }
                    }
                }
                // Reached for every type-1 result, so the overlay is detached even when the share
                // went ahead without a file.
                try {
                    removeRootView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addRootView() {
        mRootView.setVisibility(View.INVISIBLE);
        // The overlay is added last to the activity's content view, so it lies above the existing
        // children.
        ViewGroup rootView = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.addView(mRootView);
        isShow = true;
    }

    /**
     * A listener set here is replaced as soon as a long-picture share reaches its capture step.
     */
    public void setIOnHandlerListener(IOnHandlerListener iOnHandlerListener) {
        this.mIOnHandlerListener = iOnHandlerListener;
    }

    /**
     * Each step tolerates what is already torn down: the task may be null, the dialog may be gone,
     * and removeRootView does nothing without a parent.
     */
    public void onDestroy() {
        if (null != mScreenshotTask) {
            mScreenshotTask.cancel(true);
            mScreenshotTask = null;
        }
        dismisssDialog();
        try {
            removeRootView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result callbacks for a capture: onShareHandler receives the saved path, possibly empty,
     * after a share capture, and onSaveSuccess receives a non-empty path after a save capture.
     */
    public interface IOnHandlerListener {

        void onSaveSuccess(String path);

        void onShareClick();

        void onShareHandler(String path);

    }

    /**
     * Outcome of one picture load; initShareLongPicture calls exactly one of these per load.
     */
    public interface IOnImageLoadingListener {

        void onLoadingComplete(Bitmap bitmap);

        void onLoadingfail();

    }
}
