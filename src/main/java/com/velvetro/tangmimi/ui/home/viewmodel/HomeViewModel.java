/*
 * Turns home-screen requests into LiveData updates: each post method gets a business object from
 * ModelFactory, starts a request, and in onSuccess sets the result on the matching LiveData that a
 * getter exposes. Observers read results through those getters rather than from return values. The
 * requests are independent and need no call order, and several holders come from LiveDataBus
 * instead of being created here.
 */
package com.velvetro.tangmimi.ui.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.ui.home.activity.HomeChooseManActivity;
import com.velvetro.tangmimi.ui.home.activity.HomeChooseWomanActivity;
import com.velvetro.tangmimi.ui.home.business.HomeBusiness;
import com.velvetro.tangmimi.ui.home.model.HomeLikeTraitsModel;
import com.velvetro.tangmimi.ui.home.model.HomeTabBannerModel;
import com.velvetro.tangmimi.ui.home.model.HomeTraitsModel;
import com.velvetro.tangmimi.ui.home.model.RecommendModel;
import com.velvetro.tangmimi.ui.mycenter.buiness.UserBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.ui.news.business.NewsBusiness;
import com.velvetro.tangmimi.ui.news.model.SystemInfo;
import com.velvetro.tangmimi.util.LiveDataBus;
import com.velvetro.tangmimi.util.ReturnUtil;

public class HomeViewModel extends ViewModel {
    /**
     * Created locally, so only observers that reached it through this view model see its updates.
     */
    private MutableLiveData<HomeTraitsModel> mHomeTraitsEvent = new MutableLiveData<>();
    private MutableLiveData<HomeTabBannerModel> mBannerModel = new MutableLiveData<>();
    /**
     * These holders are obtained from LiveDataBus by a string key and class rather than
     * constructed; all use withViscosity except the recommend holder, which uses with.
     */
    private MutableLiveData<HomeChooseWomanActivity.HomeChooseWoman> mHomeChooseWomanModel = LiveDataBus.getInstance().withViscosity("HomeChooseWomanActivity.HomeChooseWoman", HomeChooseWomanActivity.HomeChooseWoman.class);
    private MutableLiveData<HomeChooseManActivity.HomeChooseMan> mHomeChooseManModel = LiveDataBus.getInstance().withViscosity("HomeChooseManActivity.HomeChooseMan", HomeChooseManActivity.HomeChooseMan.class);
    private MutableLiveData<RecommendModel> mHomeRecommendModel = LiveDataBus.getInstance().with("RecommendModel", RecommendModel.class);
    private MutableLiveData<MeModel> mMeModel = LiveDataBus.getInstance().withViscosity("MeModel", MeModel.class);
    private MutableLiveData<SystemInfo> mSystemInfo = LiveDataBus.getInstance().withViscosity("SystemInfo", SystemInfo.class);
    private MutableLiveData<HomeLikeTraitsModel> mHomeLikeTraitsEvent = LiveDataBus.getInstance().withViscosity("HomeLikeTraitsModel", HomeLikeTraitsModel.class);


    public MutableLiveData<HomeTraitsModel> getHomeTraitsEvent() {
        return mHomeTraitsEvent;
    }

    public MutableLiveData<HomeTabBannerModel> getBannerModel() {
        return mBannerModel;
    }

    public MutableLiveData<HomeChooseWomanActivity.HomeChooseWoman> getHomeChooseWomanModel() {
        return mHomeChooseWomanModel;
    }

    public MutableLiveData<HomeChooseManActivity.HomeChooseMan> getHomeChooseManModel() {
        return mHomeChooseManModel;
    }

    public MutableLiveData<RecommendModel> getHomeRecommendModel() {
        return mHomeRecommendModel;
    }

    public void postHomeQuality(BaseActivity activity) {
        // Whatever getGender returns is turned into its string form by appending an empty string;
        // only onSuccess is overridden, so the LiveData changes only on a reported success.
        ModelFactory.getModel(HomeBusiness.class).postHomeQuality(activity, ReturnUtil.getGender(activity)+"", new HttpCallBack<HomeTraitsModel>() {
            @Override
            public void onSuccess(HomeTraitsModel model) {
                // Set even when the model is null, unlike postMeModel and postMessageList, which
                // skip null results.
                mHomeTraitsEvent.setValue(model);
            }
        });
    }
    public void postHomeRecommend(BaseActivity activity) {
        ModelFactory.getModel(HomeBusiness.class).postHomeRecommend(activity, ReturnUtil.getGender(activity)+"", new HttpCallBack<RecommendModel>() {
            @Override
            public void onSuccess(RecommendModel model) {
                // This LiveData is the object returned by LiveDataBus, so anyone observing that
                // same object is notified, not only users of this view model.
                mHomeRecommendModel.setValue(model);

            }
        });
    }

    public MutableLiveData<MeModel> getMeModel() {
        return mMeModel;
    }

    public void postMeModel(BaseActivity activity) {
        ModelFactory.getModel(UserBusiness.class).getUserDetail(activity, false, new HttpCallBack<MeModel>() {
            @Override
            public void onSuccess(MeModel model) {
                // A null result is ignored, so observers keep the last user details instead of
                // receiving null.
                if(model!=null){
                    mMeModel.setValue(model);
                }
            }
        });
    }


    public MutableLiveData<SystemInfo> getSystemInfo() {
        return mSystemInfo;
    }

    public void postMessageList(BaseActivity activity) {
        ModelFactory.getModel(NewsBusiness.class).getMessageList(activity, new HttpCallBack<SystemInfo>() {
            @Override
            public void onSuccess(SystemInfo info) {
                // Same null guard as postMeModel: a null message list leaves the previous
                // SystemInfo in place.
                if(info!=null){
                    mSystemInfo.setValue(info);
                }
            }
        });
    }

    public MutableLiveData<HomeLikeTraitsModel> getHomeLikeTraitsEvent() {
        return mHomeLikeTraitsEvent;
    }

    public void postHomeLikeTraits(BaseActivity activity) {
        // Unlike postHomeQuality, no gender is sent; the request takes only the activity and the
        // callback.
        ModelFactory.getModel(HomeBusiness.class).postHomeLikeTraits(activity, new HttpCallBack<HomeLikeTraitsModel>() {
            @Override
            public void onSuccess(HomeLikeTraitsModel model) {
                // Set without a null check, so a null model reaches observers of this bus-backed
                // LiveData.
                mHomeLikeTraitsEvent.setValue(model);
            }
        });
    }

}
