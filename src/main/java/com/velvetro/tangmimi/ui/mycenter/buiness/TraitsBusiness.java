/*
 * Wraps the trait endpoints: traits listed by gender, the hoped-for trait list, paged lists of
 * posts under a trait, the detail of one post, posting and deleting posts, liking traits and
 * posts, a like-status check, and a paged list of users who like a trait. Most methods follow the
 * same path: build a string parameter map, show the activity's progress indicator, post with
 * OkGoBase.postHeadNetInfo, let ReturnUtil.isOkNew check the response envelope, parse it with
 * GsonUtils, and hand the caller either the bean's data part or the raw message through
 * HttpCallBack. Network errors reach httpCallBack.onFailure with the exception message in every
 * method except getlikeTraitsStatus, which overrides only onSuccess. The class holds no state
 * besides its log tag, so calls do not depend on each other.
 */
package com.velvetro.tangmimi.ui.mycenter.buiness;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.model.HopeTraitsListBean;
import com.velvetro.tangmimi.ui.mycenter.model.DataIntBean;
import com.velvetro.tangmimi.ui.mycenter.model.LikeTriatUserListBean;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsRecommendInfo;
import com.velvetro.tangmimi.ui.mycenter.model.UserTraitsDetailBean;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TraitsBusiness implements IMvpModel {

    public final String TAG = this.getClass().getSimpleName();

    /**
     * gender is sent as the decimal string of sex, so 2 becomes "2". userId is added only when it
     * is neither null nor empty; otherwise the request carries no userId key.
     */
    public void getTraitList(BaseActivity activity, int sex, String userId, HttpCallBack httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("gender", sex + "");
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/quality/findQualityList", map, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.e("tag", response);
                // Progress is hidden before ReturnUtil.isOkNew runs, so a response the envelope
                // check rejects still clears the indicator. The later dismissal after parsing
                // repeats the call.
                activity.dismissProgress();

                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        TraitsListItemBean traitsListItemBean = GsonUtils.fromJson(msg, TraitsListItemBean.class);
                        // Only the inner list is passed on, so the caller's HttpCallBack receives
                        // a List of TraitsListItemBean.DataBean.
                        List<TraitsListItemBean.DataBean> data = traitsListItemBean.getData();
                        httpCallBack.onSuccess(data);
                        activity.dismissProgress();
                    }
                });
            }
        });
    }

    public void getHopeTraitList(BaseActivity activity, HttpCallBack httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        // The parameter map is sent empty. Unlike getTraitList, progress is hidden only inside the
        // isOkNew success branch or in onError, not before the envelope check.
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/quality/hopeQualityList", map, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // Inside the anonymous callback, getClass() names the callback class, not
                // TraitsBusiness, so this tag differs from TAG. The same holds for the other
                // callbacks that log this way.
                LogUtils.e(this.getClass().getSimpleName(), response);
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        HopeTraitsListBean hopeTraitsListBean = GsonUtils.fromJson(msg, HopeTraitsListBean.class);
                        // The data here is a single HopeTraitsListBean.DataBean object rather than
                        // a list.
                        HopeTraitsListBean.DataBean data = hopeTraitsListBean.getData();
                        httpCallBack.onSuccess(data);
                        activity.dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }
        });
    }

    /**
     * 特质列表
     * @param activity
     * @param otherUserId
     * @param httpCallBack
     */
    public void getTraitDynamicList(BaseActivity activity, String qualityId, String otherUserId, int beginNum, int p, HttpCallBack httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("beginNum", String.valueOf(beginNum));
        map.put("pageSize", String.valueOf(10));
        // userId is sent only when otherUserId is non-empty and p is not 1. For example, p = 1
        // with "42" sends no userId, while p = 2 with "42" sends userId=42.
        if (!StringUtils.isEmpty(otherUserId) && p != 1) {
            map.put("userId", otherUserId);
        }
        // id is always put in the map, even when qualityId is null, since HashMap accepts null
        // values.
        map.put("id", qualityId);
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/qualityDynamic/selectQualityDynamicListById", map, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e(TAG, " --- 特质数据json: --- " + response);
                activity.dismissProgress();
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        //json解析
                        TraitsRecommendInfo traitsRecommendInfo = GsonUtils.fromJson(msg, TraitsRecommendInfo.class);
                        // The response nests two data levels: the outer DataBeanX wrapper, and
                        // inside it the list that goes to the caller.
                        List<TraitsRecommendInfo.DataBeanX.DataBean> data = traitsRecommendInfo.getData().getData();
                        httpCallBack.onSuccess(data);
                        activity.dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
                LogUtils.e(TAG, " --- getMessage " + e.getMessage());
            }
        });
    }

    /**
     * 喜欢心仪的特质
     * @param activity 上下文
     * @param ids 特质id集合
     * @param httpCallBack 响应回调
     */
    public void addLikeTrait(BaseActivity activity, String ids, HttpCallBack httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", ids);
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/quality/addQualityLike", map, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e(getClass().getSimpleName(), response);
                activity.dismissProgress();
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        httpCallBack.onSuccess(msg);
                        activity.dismissProgress();
                    }
                });
            }
        });
    }

    /**
     * Besides the post id and otherUserId, the request carries the id that ReturnUtil.getUid
     * returns for this activity. The caller receives only the parsed DataBean, not the envelope.
     */
    public void getUserTraitsDetail(BaseActivity activity, String traitDynamicId, String otherUserId, HttpCallBack httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", traitDynamicId);
        map.put("userId", ReturnUtil.getUid(activity));
        map.put("otherUserId", otherUserId);
        // Here getClass() runs on TraitsBusiness itself, so the tag matches TAG.
        LogUtils.e(getClass().getSimpleName(), GsonUtils.toJson(map));
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/qualityDynamic/selectQualityDynamicById", map, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e(getClass().getSimpleName(), response);
                activity.dismissProgress();
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        UserTraitsDetailBean userTraitsDetailBean = GsonUtils.fromJson(msg, UserTraitsDetailBean.class);
                        UserTraitsDetailBean.DataBean data = userTraitsDetailBean.getData();
                        httpCallBack.onSuccess(data);
                        activity.dismissProgress();
                    }
                });
            }
        });
    }

    /**
     * Deletes the post identified by traitDynamicId and passes the raw response message to the
     * caller without parsing a bean.
     */
    public void deleteTrait(BaseActivity activity, String traitDynamicId, HttpCallBack httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", traitDynamicId);
        LogUtils.e(getClass().getSimpleName(), GsonUtils.toJson(map));
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/qualityDynamic/deleteQualityDynamic", map, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e(getClass().getSimpleName(), response);
                activity.dismissProgress();
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        httpCallBack.onSuccess(msg);
                        activity.dismissProgress();
                    }
                });
            }
        });
    }

    /**
     * The caller supplies the whole parameter map, which is sent as given. As in getHopeTraitList,
     * progress is hidden only on isOkNew success or on a network error, and onError here does not
     * call super.onError.
     */
    public void addTraitDynamic(BaseActivity activity, Map<String, String> params, HttpCallBack httpCallBack) {
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/qualityDynamic/saveQualityDynamic", params, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e(getClass().getSimpleName(), response);
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        httpCallBack.onSuccess(msg);
                        activity.dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }
        });
    }

    /**
     * 点赞其他用户发布的特质
     * @param activity
     * @param liked
     * @param httpCallBack
     */
    public void dainZanTraits(BaseActivity activity, String traitId, boolean liked, HttpCallBack httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("qualityDynamicId", traitId);
        // liked true sends status "1" and false sends "2". The target is a post, keyed by
        // qualityDynamicId, whereas likeTraits targets the trait itself, keyed by qualityId, with
        // the same 1/2 mapping.
        map.put("status", liked ? "1" : "2");
        LogUtils.e(getClass().getSimpleName(), GsonUtils.toJson(map));
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/qualityDynamic/saveQualityDynamicLikeRecordsInfo", map, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e(getClass().getSimpleName(), response);
                activity.dismissProgress();
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        httpCallBack.onSuccess(msg);
                        activity.dismissProgress();
                    }
                });
            }
        });
    }

    /**
     * 点赞特质
     * @param activity
     * @param qualityId
     * @param isLike true：点赞，false：取消点赞
     * @param httpCallBack 回调方法
     */
    public void likeTraits(BaseActivity activity, String qualityId, boolean isLike, HttpCallBack httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("qualityId", qualityId);
        map.put("status", isLike ? "1" : "2");
        LogUtils.e(getClass().getSimpleName(), GsonUtils.toJson(map));
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/quality/qualityLike", map, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e(getClass().getSimpleName(), response);
                activity.dismissProgress();
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        httpCallBack.onSuccess(msg);
                        activity.dismissProgress();
                    }
                });
            }
        });
    }

    //判断喜欢的性格状态
    public void getlikeTraitsStatus(BaseActivity baseActivity, String qualityId, HttpCallBack<Integer> httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("qualityId", qualityId);
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.service.example//app/quality/qualityStatus", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("getlikeTraitsStatus", s);
                ReturnUtil.isOkNew(baseActivity, s, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        DataIntBean dataIntBean = GsonUtils.fromJson(msg, DataIntBean.class);
                        httpCallBack.onSuccess(dataIntBean.getData());
                    }
                });
            }
        });
    }

    /**
     * Pages by page number (pageNum) with a fixed size of 10, whereas getTraitDynamicList sends
     * beginNum. The caller gets the whole DataBeanX wrapper rather than a bare list.
     */
    public void getlikeTraitsUserList(BaseActivity baseActivity, String qualityId, int pageNumber, HttpCallBack<LikeTriatUserListBean.DataBeanX> httpCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("qualityId", qualityId);
        map.put("pageNum", pageNumber + "");
        map.put("pageSize", "10");
        baseActivity.showProgress();
        Log.e("getlikeTraitsUserList", "json==" + GsonUtils.toJson(map));
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.service.example//app/quality/userList", map, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                baseActivity.dismissProgress();
                httpCallBack.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("getlikeTraitsUserList", s);
                // Progress is hidden before the envelope check, as in getTraitList, and hidden
                // again after parsing.
                baseActivity.dismissProgress();

                ReturnUtil.isOkNew(baseActivity, s, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        LikeTriatUserListBean likeTriatUserListBean = GsonUtils.fromJson(msg, LikeTriatUserListBean.class);
                        httpCallBack.onSuccess(likeTriatUserListBean.getData());
                        baseActivity.dismissProgress();
                    }
                });

            }

        });
    }
}
