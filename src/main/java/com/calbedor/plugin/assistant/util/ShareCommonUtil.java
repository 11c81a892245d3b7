/*
 * Builds share-analytics records and opens a share drawer wired to report them. A caller fills a
 * ShareEventEntity with getRecordShareClickPV, then passes it to shareThrid or
 * shareThridForTodayNews, which give the drawer a platform interceptor and a result callback
 * before opening it. The interceptor writes the tapped platform into that same entity's sharetype
 * and posts a selection event. The callback posts a success event from the same entity on
 * completion, so both events carry the last platform tapped. All drawers share one static outer
 * listener, set by setShareCallback, and start, error, completion and cancel are forwarded to it.
 */
package com.calbedor.plugin.assistant.util;

import android.app.Activity;

import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.AHShareItemAdapter;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commontools.android.LogUtils;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.view.share.AHShareDrawer;
import com.calbedor.mainlib.common.bean.ShareEventEntity;
import com.calbedor.plugin.assistant.constant.AssistantUmsParams;
import com.calbedor.plugin.assistant.constant.ShareType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享工具类
 *
 */
public class ShareCommonUtil {
    /**
     * Outer listener shared by every drawer opened here. The forwarding callbacks read it when an
     * event fires, not when the drawer opens, so the latest setShareCallback value receives the
     * events; while it is null nothing is forwarded.
     */
    private static AHBaseShareDrawer.ShareCallback shareCallback;
    //收集分享类事件信息
    public static ShareEventEntity getRecordShareClickPV(int objecttypeid, int objectid, String seriesid, String specid) {
        // Only the four ids are set here. sharetype keeps its default until a share interceptor
        // writes the chosen platform into it.
        ShareEventEntity mShareEntity = new ShareEventEntity();
        mShareEntity.objecttypeid = objecttypeid;
        mShareEntity.objectid = objectid;
        mShareEntity.seriesid = seriesid;
        mShareEntity.specid = specid;
        return mShareEntity;
    }

    // 分享按钮点击上报
    public static void recordShareClickPV(ShareEventEntity shareEventEntity) {
        // Each put passes a position as its third argument, 1 to 4 here; the selection and success
        // events below add sharetype as 5. The int ids become strings by concatenation, so
        // objectid 42 is sent as "42".
        AssistantUmsParams paramsJson = new AssistantUmsParams();
        paramsJson.put("objecttypeid", shareEventEntity.objecttypeid + "", 1);
        paramsJson.put("objectid", shareEventEntity.objectid + "", 2);
        paramsJson.put("seriesid", shareEventEntity.seriesid, 3);
        paramsJson.put("specid", shareEventEntity.specid, 4);
        UmsAnalytics.postEventWithParams("share_event", paramsJson);
    }

    /**
     * 分享平台选择
     */
    public static void recordShareSelectedPV(ShareEventEntity shareEventEntity) {
        AssistantUmsParams paramsJson = new AssistantUmsParams();
        paramsJson.put("objecttypeid", shareEventEntity.objecttypeid + "", 1);
        paramsJson.put("objectid", shareEventEntity.objectid + "", 2);
        paramsJson.put("seriesid", shareEventEntity.seriesid, 3);
        paramsJson.put("specid", shareEventEntity.specid, 4);
        // sharetype is whatever the interceptor last stored. If the tapped platform matched no
        // case, it keeps the entity's earlier value.
        paramsJson.put("sharetype", shareEventEntity.sharetype + "", 5);
        UmsAnalytics.postEventSelectWithParams("share_type", paramsJson);
    }

    /**
     * 分享成功上报
     */
    public static void recordShareSuccessPV(ShareEventEntity shareEventEntity) {
        // Same five parameters as the selection event, posted through the success method under a
        // different event name. Both share flows call this from onComplete.
        AssistantUmsParams paramsJson = new AssistantUmsParams();
        paramsJson.put("objecttypeid", shareEventEntity.objecttypeid + "", 1);
        paramsJson.put("objectid", shareEventEntity.objectid + "", 2);
        paramsJson.put("seriesid", shareEventEntity.seriesid, 3);
        paramsJson.put("specid", shareEventEntity.specid, 4);
        paramsJson.put("sharetype", shareEventEntity.sharetype + "", 5);
        UmsAnalytics.postEventWithSuccessParams("share_return_state", paramsJson);
    }

    /**
     * Replaces the shared listener for all later events, including events from a drawer that is
     * already open; pass null to stop forwarding.
     */
    public static void setShareCallback(AHBaseShareDrawer.ShareCallback callback) {
        shareCallback = callback;

    }

    /**
     * Wraps a path in a JSON string that holds a fixed userName and the given path, so path
     * "pages/a" gives {"userName":...,"path":"pages/a"}. With org.json, a null path leaves the
     * path key out.
     */
    public static String generateIntentUrl(String path){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName","YOUR_MINI_PROGRAM_ID");
            jsonObject.put("path",path);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    public static void shareThrid(Activity activity, AHShareDrawer mShareDrawer,
                                  String thirdshareurl, final ShareEventEntity shareEventEntity,
                                  AHShareItemAdapter.ItemClickInterceptor itemClickInterceptor) {
        // Only the URL carries data: the first three constructor arguments are empty strings and
        // thirdshareurl is the last, with type then set to 2.
        ShareInfoBean mShareTwoEntity = new ShareInfoBean("", "", "", thirdshareurl);
        mShareTwoEntity.setType(2);
        // Runs when a platform is tapped. It maps the drawer's platform to the matching ShareType
        // value in the shared entity, then posts the selection event; a platform with no case
        // keeps the previous sharetype but is still reported.
        AHBaseShareDrawer.ShareClickInteceptor shareClickInteceptor = new AHBaseShareDrawer.ShareClickInteceptor() {
            @Override
            public void intercept(AHBaseShareDrawer.SharePlatform sharePlatform, ShareInfoBean shareInfoBean) {
                switch (sharePlatform) {
                    case QQ:
                        shareEventEntity.sharetype =ShareType.QQ.value();
                        break;
                    case QQzone:
                        shareEventEntity.sharetype = ShareType.QQZONE.value();
                        break;
                    case Wechat:
                        shareEventEntity.sharetype =ShareType.WECHAT.value();
                        break;
                    case Wechatfriends:
                        shareEventEntity.sharetype =ShareType.WECHATFRIENDS.value();
                        break;
                    case Sina:
                        shareEventEntity.sharetype =ShareType.SINA.value();
                        break;
                    case Alipay:
                        shareEventEntity.sharetype =ShareType.ALIPAY.value();
                        break;
                    default:
                        break;
                }
                recordShareSelectedPV(shareEventEntity);
            }
        };

        // Logs each outcome and forwards it to the static listener when one is set. Only
        // completion also posts the success event, after forwarding, using the sharetype stored by
        // the interceptor: tapping Sina and then completing reports ShareType.SINA.value().
        AHBaseShareDrawer.ShareCallback callback = new AHBaseShareDrawer.ShareCallback() {

            @Override
            public void onStart(AHBaseShareDrawer.SharePlatform media) {
                LogUtils.i("hyp", "onstart");
                if (shareCallback != null) {
                    shareCallback.onStart(media);
                }
            }

            @Override
            public void onError(AHBaseShareDrawer.SharePlatform media, Throwable throwable) {
                LogUtils.i("hyp", "onError");
                if (shareCallback != null) {
                    shareCallback.onError(media, throwable);
                }
            }

            @Override
            public void onComplete(AHBaseShareDrawer.SharePlatform media) {
                LogUtils.i("hyp", "分享成功");
                if (shareCallback != null) {
                    shareCallback.onComplete(media);
                }
                recordShareSuccessPV(shareEventEntity);

            }

            @Override
            public void onCancel(AHBaseShareDrawer.SharePlatform media) {
                LogUtils.i("hyp", "onCancel");
                if (shareCallback != null) {
                    shareCallback.onCancel(media);
                }
            }
        };
        //清除保存图片气泡
        mShareDrawer.clearPlatformBadge();
        // The item interceptor from the caller is passed through unchanged, and all setup is done
        // before openDrawer is called.
        mShareDrawer.setItemClickInterceptor(itemClickInterceptor);
        mShareDrawer.setShareInfo(mShareTwoEntity, shareClickInteceptor, callback);
        mShareDrawer.openDrawer();
    }



    /**
     * Like shareThrid but shares a copy of the caller's bean and changes the copy per platform
     * before the drawer uses it.
     */
    public static void shareThridForTodayNews(Activity activity,
                                              AHShareDrawer mShareDrawer, final ShareEventEntity shareEventEntity, final ShareInfoBean shareInfoBean,
                                              AHShareItemAdapter.ItemClickInterceptor itemClickInterceptor) {
        // Any caller type from 1 to 6 becomes 3 on the caller's own bean before it is copied, so
        // type 5 turns into 3 while 0 or 7 stay as they are. Both the copy and the per-tap reset
        // below take this rewritten type.
        if(shareInfoBean.type>=1&&shareInfoBean.type<=6){
            shareInfoBean.setType(3);
        }
        // The copy takes title, content, url, intentUrl and thumbImg. type is not a constructor
        // argument, so it is set on the next line.
        final ShareInfoBean shareInfo = new ShareInfoBean(shareInfoBean.title, shareInfoBean.content, shareInfoBean.url, shareInfoBean.intentUrl, shareInfoBean.thumbImg);
        shareInfo.setType(shareInfoBean.type);
        AHBaseShareDrawer.ShareClickInteceptor shareClickInteceptor = new AHBaseShareDrawer.ShareClickInteceptor() {
            @Override
            public void intercept(AHBaseShareDrawer.SharePlatform sharePlatform, ShareInfoBean entity) {
                HashMap<String, String> mHashMap = new HashMap<>();
                // Each tap starts again from the caller's values, so an earlier platform's edits
                // do not carry over.
                entity.intentUrl = shareInfoBean.intentUrl;
                entity.setType(shareInfoBean.type);
                entity.setThumbImg(shareInfoBean.thumbImg);
                // Each case replaces the thumbnail and sets sharetype. Wechat also turns intentUrl
                // into generateIntentUrl's JSON, sets type 6, restores the caller's title and
                // clears the drawer badge. Wechatfriends only sets sharetype, so it keeps the
                // reset intentUrl, type and thumbnail.
                switch (sharePlatform) {
                    case QQ:
                        mHashMap.put("go", AHBaseShareDrawer.SharePlatform.QQ.value() + "");
                        entity.setThumbImg("https://files.example/share_pic.png");
                        shareEventEntity.sharetype =ShareType.QQ.value();
                        break;
                    case QQzone:
                        mHashMap.put("go", AHBaseShareDrawer.SharePlatform.QQzone.value() + "");
                        entity.setThumbImg("https://files.example/share_pic.png");
                        shareEventEntity.sharetype = ShareType.QQZONE.value();
                        break;
                    case Wechat:
                        // Built from the caller's intentUrl rather than the entity's, so repeated
                        // Wechat taps never wrap it twice: "pages/x" becomes
                        // {"userName":...,"path":"pages/x"} each time.
                        entity.intentUrl=generateIntentUrl(shareInfoBean.intentUrl);
                        entity.setType(6);
                        mShareDrawer.clearPlatformBadge();
                        entity.title = shareInfoBean.title;
                        entity.setThumbImg("https://files.example/share_version7.png");
                        mHashMap.put("go", AHBaseShareDrawer.SharePlatform.Wechat.value() + "");
                        shareEventEntity.sharetype =ShareType.WECHAT.value();
                        break;
                    case Wechatfriends:
                        shareEventEntity.sharetype =ShareType.WECHATFRIENDS.value();
                        break;
                    case Sina:
                        mHashMap.put("go", AHBaseShareDrawer.SharePlatform.Sina.value() + "");
                        entity.setThumbImg("https://files.example/share_pic.png");
                        shareEventEntity.sharetype =ShareType.SINA.value();

                        break;
                    case Alipay:
                        mHashMap.put("go", AHBaseShareDrawer.SharePlatform.Alipay.value() + "");
                        entity.setThumbImg("https://files.example/share_pic.png");
                        shareEventEntity.sharetype = ShareType.ALIPAY.value();
                        break;
                    default:
                        break;
                }
                // Selection is posted only for a nonzero objecttypeid. An entity built with
                // objecttypeid 0 is never reported here, though onComplete below still posts
                // success for it.
                if (shareEventEntity.objecttypeid != 0) {
                    recordShareSelectedPV(shareEventEntity);
                }
            }
        };

        // Same forwarding as in shareThrid. Success is posted on every completion, with no
        // objecttypeid check.
        AHBaseShareDrawer.ShareCallback callback = new AHBaseShareDrawer.ShareCallback() {

            @Override
            public void onStart(AHBaseShareDrawer.SharePlatform media) {
                LogUtils.i("hyp", "onstart");
                if (shareCallback != null) {
                    shareCallback.onStart(media);
                }
            }

            @Override
            public void onError(AHBaseShareDrawer.SharePlatform media, Throwable throwable) {
                LogUtils.i("hyp", "onError");
                if (shareCallback != null) {
                    shareCallback.onError(media, throwable);
                }
            }

            @Override
            public void onComplete(AHBaseShareDrawer.SharePlatform media) {
                LogUtils.i("hyp", "分享成功");
                if (shareCallback != null) {
                    shareCallback.onComplete(media);
                }
                recordShareSuccessPV(shareEventEntity);

            }

            @Override
            public void onCancel(AHBaseShareDrawer.SharePlatform media) {
                LogUtils.i("hyp", "onCancel");
                if (shareCallback != null) {
                    shareCallback.onCancel(media);
                }
            }
        };
        //清除保存图片气泡
        mShareDrawer.clearPlatformBadge();
        mShareDrawer.setItemClickInterceptor(itemClickInterceptor);
        // The copy is passed on, so the interceptor's edits reach the drawer's data and leave the
        // caller's bean as it was.
        mShareDrawer.setShareInfo(shareInfo, shareClickInteceptor, callback);
        mShareDrawer.openDrawer();
    }
}
