/*
 * Builds a full-screen share overlay for a fault detail, draws part of it into an image file, and
 * hands the file to a listener to share or report as saved. The constructor inflates the layout
 * and attaches it to the activity's content view at once, so the Context passed in must be an
 * Activity. setContentData fills in the title and the reason and advice rows. The share and save
 * buttons each request storage permission and, once it is granted, start a ScreenshotTask that
 * writes the content layout to a JPEG while a cancelable progress dialog shows. When the task
 * finishes, callBackHandler calls the listener and detaches the overlay.
 */
package com.calbedor.plugin.assistant.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.ahshare.AHBaseShare;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commonlib.view.alert.AHCustomProgressDialog;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.common.img.AsyncTask;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.utils.ImageUtils;
import com.calbedor.plugin.assistant.R;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.mvp.model.bean.FaultDetailBean;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class LongGraphShareHandler {

    private AHPictureView mIvShareTitle;
    //分享到微信及保存到相册
    private LinearLayout mLayoutShareGraphsContent;
    private TextView mTvShareTitle;
    private TextView mShareQrUpTitle;
    private TextView mShareQrDownTitle;
    private AHPictureView mTvShareYinHao;
    private AHPictureView mShareQrCode;
    private LinearLayout mTvShareReasonLayoutRoot;
    private LinearLayout mTvShareReasonLayout;
    private LinearLayout mTvShareSuggestLayout;
    private TextView mTvShareReasonTitle;
    private TextView mTvShareSuggestTitle;
    /**
     * Set while a screenshot is running. A dialog cancel or onDestroy clears it, but a completed
     * task does not.
     */
    private ScreenshotTask mScreenshotTask;

    private View mRootView;
    private Context mContext;
    private AHCustomProgressDialog mProgressDialog;
    /**
     * True from addRootView until removeRootView actually detaches the overlay; isShowing reads
     * it.
     */
    private boolean isShow;

    public LongGraphShareHandler(Context context) {
        this.mContext = context;
        // Inflating with a null parent drops the layout root's layout_ attributes; the view is
        // later added to the content container with default parameters.
        this.mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_fault_share_detail, null);
        // Tapping the overlay backdrop, or the bottom spacer found below, tears the whole overlay
        // down through onDestroy.
        this.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroy();
            }
        });
        View bottomView = mRootView.findViewById(R.id.fault_detail_share_content_bottpm_space);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroy();
            }
        });
        this.init();
    }

    private void init() {
        mLayoutShareGraphsContent = this.mRootView.findViewById(R.id.fault_detail_share_content);
        mIvShareTitle = this.mRootView.findViewById(R.id.fault_detail_share_result_iv_title);
        mTvShareYinHao = this.mRootView.findViewById(R.id.fault_detail_share_result_iv_yinhao);
        mTvShareTitle = this.mRootView.findViewById(R.id.fault_detail_share_result_title);
        mShareQrCode = this.mRootView.findViewById(R.id.fault_detail_share_qrcode);
        mShareQrUpTitle = this.mRootView.findViewById(R.id.fault_detail_share_qr_up_title);
        mShareQrDownTitle = this.mRootView.findViewById(R.id.fault_detail_share_qr_down_title);
        mTvShareReasonLayoutRoot = this.mRootView.findViewById(R.id.fault_detail_share_reason_content);
        mTvShareReasonLayout = this.mRootView.findViewById(R.id.fault_diagnosis_detail_reason_layout);
        mTvShareSuggestLayout = this.mRootView.findViewById(R.id.fault_diagnosis_detail_suggest_layout);
        mTvShareReasonTitle = this.mRootView.findViewById(R.id.fault_detail_share_reason_title);
        mTvShareSuggestTitle = this.mRootView.findViewById(R.id.fault_diagnosis_detail_suggest_title);
        //分享
        LinearLayout mShareClick = this.mRootView.findViewById(R.id.fault_detail_share_share_ll);
        //保存到相册
        LinearLayout mShareSaveClick = this.mRootView.findViewById(R.id.fault_detail_share_save_ll);

        //分享图标
        AHPictureView mShareIcon = this.mRootView.findViewById(R.id.fault_detail_share_share_iv_icon);
        //保存图片图标
        AHPictureView mShareSaveIcon = this.mRootView.findViewById(R.id.fault_detail_share_save_iv_save_icon);
        mShareIcon.setPictureUrl("https://files.cdn.example/share/icon_share.png");
        mShareSaveIcon.setPictureUrl("https://files.cdn.example/share/icon_download.png");
        //微信
        mShareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存储权限
                if(mIOnHandlerListener!=null) {
                    mIOnHandlerListener.onShareClick();
                }
                try {
                    // Type 1 marks the share path through createBitmapPicture and callBackHandler.
                    // The cast requires mContext to be an Activity, and a failure here is only
                    // printed.
                    PermissionUtil.requestPermission((Activity) mContext, new PermissionUtil.IPermissionResultListener() {
                        @Override
                        public void onGranted(List<String> permissions) {
                            //授权
                            createBitmapPicture(1);
                        }

                        @Override
                        public void hasAlwaysDeniedPermission(List<String> permissions) {
                            super.hasAlwaysDeniedPermission(permissions);
                            // The first permanent refusal only records "1" under the
                            // storage-permission key; from the second one on, the settings dialog
                            // is shown instead. This listener has no onDenied override, so an
                            // ordinary refusal shows nothing.
                            if(TextUtils.isEmpty(SPUtil.getString(Constants.KEY_PERMISSION_EXTERNAL_STORAGE, ""))) {
                                SPUtil.setString(Constants.KEY_PERMISSION_EXTERNAL_STORAGE, "1");
                            }else {
                                //显示跳转应用设置界面去设置
                                PermissionUtil.showSettingDialog(mContext, "存储失败，请前往设置");
                            }
                        }
                    }, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //保存图片
        mShareSaveClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountPvClickUtil.recordCommonClick("car_aide_break_bc");
                //存储权限
                try {
                    // Same flow as sharing, but with type 2, a click statistic recorded first, and
                    // a toast when the request is simply denied.
                    PermissionUtil.requestPermission((Activity) (mContext), new PermissionUtil.IPermissionResultListener() {
                        @Override
                        public void onGranted(List<String> permissions) {
                            //授权
                            createBitmapPicture(2);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            super.onDenied(permissions);
                            AssistantUtil.showTextToast("保存失败");
                        }

                        @Override
                        public void hasAlwaysDeniedPermission(List<String> permissions) {
                            super.hasAlwaysDeniedPermission(permissions);
                            if(TextUtils.isEmpty(SPUtil.getString(Constants.KEY_PERMISSION_EXTERNAL_STORAGE, ""))) {
                                SPUtil.setString(Constants.KEY_PERMISSION_EXTERNAL_STORAGE, "1");
                            }else {
                                //显示跳转应用设置界面去设置
                                PermissionUtil.showSettingDialog(mContext, "存储失败，请前往设置");
                            }
                        }
                    }, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mIvShareTitle.setPictureUrl("https://files.cdn.example/share/title.png");
        mTvShareYinHao.setPictureUrl("https://files.cdn.example/share/quote.png");
        mShareQrCode.setPictureUrl("https://files.cdn.example/share/qrcode.png");
        // Attaching at the end of init makes the overlay visible as soon as the constructor
        // returns, before any content is set.
        addRootView();
    }

    public void setContentData(FaultDetailBean faultDetailBean) {
        updateSeriesLayout(faultDetailBean);
    }

    private void updateSeriesLayout(FaultDetailBean faultDetailBean) {
        // A missing reason or advice section, or a missing list, reads as an empty list.
        FaultDetailBean.ReasonBean mReasonBean = faultDetailBean.getReason();
        List<String> reasonList = mReasonBean == null || mReasonBean.getList() == null ? Collections.<String>emptyList() : mReasonBean.getList();
        FaultDetailBean.AdviceBean mAdviceBean = faultDetailBean.getAdvice();
        List<String> adviceList = mAdviceBean == null || mAdviceBean.getList() == null ? Collections.<String>emptyList() : mAdviceBean.getList();
        // With neither list populated, the whole reason block is hidden and the fault name is
        // never set.
        if (ObjectUtils.isEmpty(reasonList) && ObjectUtils.isEmpty(adviceList)) {
            mTvShareReasonLayoutRoot.setVisibility(View.GONE);
            return;
        }
        mTvShareTitle.setText(faultDetailBean.getFaultname());

        if (ObjectUtils.isEmpty(reasonList)) {
            mTvShareReasonTitle.setVisibility(View.GONE);
        } else {
            mTvShareReasonTitle.setVisibility(View.VISIBLE);
            // getTitle is reached only with a non-empty list, which means the bean itself was
            // non-null.
            mTvShareReasonTitle.setText(mReasonBean.getTitle());
        }

        // Rows are appended without clearing the containers, so calling setContentData again adds
        // a second set.
        for (int i = 0; i < reasonList.size(); i++) {
            String content = reasonList.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_fault_detail_reason_share_item, null);
            TextView mFaultDetailItemTitle = itemView.findViewById(R.id.fault_detail_item_title);
            mFaultDetailItemTitle.setText(content);
            mTvShareReasonLayout.addView(itemView);
            // Every row but the last gets a 22dp bottom gap. With three reasons, rows 0 and 1 get
            // it and row 2 does not.
            if(i!=reasonList.size()-1) {
                ViewUtils.setMargins(itemView,0,0,0,ScreenUtils.dpToPxInt(mContext,22));
            }

        }

        if (ObjectUtils.isEmpty(adviceList)) {
            mTvShareSuggestTitle.setVisibility(View.GONE);
        } else {
            mTvShareSuggestTitle.setVisibility(View.VISIBLE);
            mTvShareSuggestTitle.setText(mAdviceBean.getTitle());
        }
        // Advice rows reuse the reason row layout and the same spacing rule.
        for (int i = 0; i < adviceList.size(); i++) {
            String content = adviceList.get(i);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_fault_detail_reason_share_item, null);
            TextView mFaultDetailItemTitle = itemView.findViewById(R.id.fault_detail_item_title);
            mFaultDetailItemTitle.setText(content);
            mTvShareSuggestLayout.addView(itemView);
            if(i!=adviceList.size()-1) {
                ViewUtils.setMargins(itemView,0,0,0,ScreenUtils.dpToPxInt(mContext,22));
            }
        }
    }


    /**
     * Posts to the UI thread so it can be called from any thread. Type 1 passes a non-empty,
     * uncancelled path to onShareHandler. Type 2 toasts and returns early on an empty path, which
     * leaves the overlay attached; otherwise it calls onSaveSuccess. Every other outcome ends by
     * detaching the overlay, including type 1 with an empty path.
     */
    private void callBackHandler(final int type, final String path, final boolean isCancelled) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(type == 1) {
                    if (mIOnHandlerListener != null && !isCancelled && !TextUtils.isEmpty(path)) {
                        mIOnHandlerListener.onShareHandler(path);
                    }
                }else if(type == 2) {
                    if(TextUtils.isEmpty(path)) {
                        AssistantUtil.showTextToast("保存失败");
                        return;
                    }
                    if (mIOnHandlerListener != null && !isCancelled && !TextUtils.isEmpty(path)) {
                        mIOnHandlerListener.onSaveSuccess(path);
                    }
                }
                try {
                    removeRootView();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addRootView() {
        // The overlay goes into the window's android.R.id.content container, on top of the
        // activity's own layout.
        ViewGroup decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        ViewGroup view = decorView.findViewById(android.R.id.content);
        view.addView(mRootView);
        isShow = true;
    }

    private void removeRootView() {
        if (null == mRootView)
            return;
        Activity activity = (Activity) mContext;
        if (null == activity)
            return;
        // Detaching only when attached lets callBackHandler and onDestroy both call this without
        // effect the second time. It also leaves isShow unchanged if the view was never attached.
        if (mRootView.getParent() != null) {
            isShow = false;
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    public boolean isShowing() {
        return isShow;
    }

    /**
     * Each call replaces mScreenshotTask with a new task; the dialog's cancel listener and
     * onDestroy cancel only the task currently referenced.
     */
    private void createBitmapPicture(int type) {
        showLoadingDialog();
        mScreenshotTask = new ScreenshotTask(this,type);
        mScreenshotTask.execute();
    }


    private IOnHandlerListener mIOnHandlerListener;

    /**
     * The listener may stay null; every call site checks it first.
     */
    public void setIOnHandlerListener(IOnHandlerListener listener) {
        this.mIOnHandlerListener = listener;
    }


    /**
     * onShareHandler and onSaveSuccess are called on the UI thread from callBackHandler with the
     * written file path; onShareClick fires on the share tap itself.
     */
    public interface IOnHandlerListener {
        void onShareHandler(String path);

        void onSaveSuccess(String path);

        void onShareClick();
    }

    public interface IOnImageLoadingListener {
        void onLoadingComplete(String imagePath);
        void onLoadingfail();
    }

    private void showLoadingDialog() {
        // Created lazily because dismisssDialog discards the dialog. Back-cancel is allowed but
        // outside touches are not, and cancelling also cancels the running screenshot task.
        if(mProgressDialog==null) {
            mProgressDialog = new AHCustomProgressDialog(mContext);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("正在生成中");
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if(mScreenshotTask!=null) {
                        mScreenshotTask.cancel(true);
                        mScreenshotTask = null;
                    }
                }
            });
        }
        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismisssDialog() {
        if(mProgressDialog!=null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Nulling the field makes the next showLoadingDialog build a fresh dialog, with its
            // cancel listener attached again.
            mProgressDialog = null;
        }
    }


    /**
     * Static, holding the handler through a WeakReference, so a pending task does not keep the
     * handler, its views and its activity reachable.
     */
    static class ScreenshotTask extends AsyncTask<Void, Void, String> {

        private WeakReference<LongGraphShareHandler> weakHandler;
        private int mType;

        ScreenshotTask(LongGraphShareHandler handler,int type) {
            weakHandler = new WeakReference<LongGraphShareHandler>(handler);
            this.mType = type;
            LogUtils.d("screenshot", "ScreenshotTask");
        }

        @Override
        protected String doInBackground(Void... params) {
            // An empty string means no file. It is returned both when the task was cancelled
            // before starting and when the handler has been collected, and callBackHandler treats
            // it as a failure.
            if(isCancelled()) {
                return "";
            }else {
                LogUtils.d("screenshot", "doInBackground");
                LongGraphShareHandler handler = weakHandler.get();
                if (handler ==null) {
                    return "";
                }
                // Only mLayoutShareGraphsContent is drawn into the bitmap.
                Bitmap finalBitmap = ViewUtils.createViewBitmap(handler.mLayoutShareGraphsContent);
                // Millisecond timestamps keep names distinct; for example, time 12345 ms gives
                // ah_assistant_12345.jpeg. The last argument is true only for a save (type 2).
                String fileName =  "ah_assistant_" + System.currentTimeMillis() + ".jpeg";
                return ImageUtils.saveBitmap(AHBaseApplication.getContext(), finalBitmap, fileName,mType == 2);
            }


        }


        @Override
        protected void onPostExecute(String fileName) {
            super.onPostExecute(fileName);
            LogUtils.d("screenshot","onPostExecute  fileName:"+fileName);
            // A cancelled task leaves closing the dialog to onCancelled. Past this check
            // isCancelled() is false, so callBackHandler always receives false from here.
            if (isCancelled()) {
                return;
            }
            LongGraphShareHandler handler = weakHandler.get();
            if (handler == null) {
                return;
            }
            // The dialog is closed before the callback, so it is gone by the time the listener
            // runs.
            handler.dismisssDialog();
            handler.callBackHandler(mType,fileName,isCancelled());
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            LogUtils.d("screenshot","onCancelled:"+s);
            LongGraphShareHandler handler = weakHandler.get();
            if (handler == null) {
                return;
            }
            handler.dismisssDialog();
        }
    }

    /**
     * Cancels first so a late result cannot call back, then closes the dialog, then detaches the
     * overlay. Errors while detaching are printed rather than thrown.
     */
    public void onDestroy() {
        if(mScreenshotTask!=null) {
            mScreenshotTask.cancel(true);
            mScreenshotTask = null;
        }
        dismisssDialog();
        try {
            removeRootView();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void shareToCommonFriends(AHBaseShare ahBaseShare,ShareInfoBean mShareInfoBean) {
        ahBaseShare.shareToWechatFriends(mShareInfoBean);
    }


}
