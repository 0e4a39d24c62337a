/*
 * Serves a user detail screen: some methods load user info, video, labels or paged trait lists
 * into their own LiveData, while setFollow and setLabel pass the caller's callback straight to the
 * business object and store nothing. Every request goes through the UserDetailsNewBusiness
 * instance from ModelFactory. Trait pages accumulate in one shared list, so page 1 must be loaded
 * before later pages.
 */
package com.velvetro.tangmimi.ui.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.ui.home.business.UserDetailsNewBusiness;
import com.velvetro.tangmimi.ui.home.model.LabelInfo;
import com.velvetro.tangmimi.ui.home.model.ModelUserDetailVideo;
import com.velvetro.tangmimi.ui.home.model.TraitsDetailInfo;
import com.velvetro.tangmimi.ui.home.model.UserDetailNewInfo;

import java.util.List;

public class UserDetailsNewViewModel extends ViewModel {
    private MutableLiveData<UserDetailNewInfo> mUserDetailNewInfoEvent = new MutableLiveData<>();

    private MutableLiveData<ModelUserDetailVideo> mModelUserDetailVideoEvent = new MutableLiveData<>();

    private MutableLiveData<LabelInfo> labelInfoMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<List<TraitsDetailInfo.DataBean>> listMutableLiveData = new MutableLiveData<>();


    public MutableLiveData<UserDetailNewInfo> getUserDetailNewInfoEvent() {
        return mUserDetailNewInfoEvent;
    }

    /**
     * Requests info for userId through postUserInfo and publishes the result, null included, on
     * the user-info LiveData.
     */
    public void postHomeQuality(BaseActivity activity, String userId) {
        ModelFactory.getModel(UserDetailsNewBusiness.class).postUserInfo(activity, userId, new HttpCallBack<UserDetailNewInfo>() {
            @Override
            public void onSuccess(UserDetailNewInfo info) {
                mUserDetailNewInfoEvent.setValue(info);
            }
        });
    }

    public MutableLiveData<ModelUserDetailVideo> getModelUserDetailVideoEvent() {
        return mModelUserDetailVideoEvent;
    }


    public void showVideo(BaseActivity activity, String userId) {
        ModelFactory.getModel(UserDetailsNewBusiness.class).showVideo(activity, userId, new HttpCallBack<ModelUserDetailVideo>() {
            @Override
            public void onSuccess(ModelUserDetailVideo info) {
                mModelUserDetailVideoEvent.setValue(info);
            }
        });
    }

    /**
     * The raw-typed callback is passed on unchanged, so the result reaches only that callback and
     * no LiveData here; setLabel works the same way.
     */
    public void setFollow(BaseActivity activity, String userId, HttpCallBack callBack) {
        ModelFactory.getModel(UserDetailsNewBusiness.class).setFollow(activity, userId, callBack);
    }

    public MutableLiveData<LabelInfo> getLabelInfoMutableLiveData() {
        return labelInfoMutableLiveData;
    }

    public void getLabel(BaseActivity activity) {
        ModelFactory.getModel(UserDetailsNewBusiness.class).getLabel(activity, new HttpCallBack<LabelInfo>() {
            @Override
            public void onSuccess(LabelInfo info) {
                labelInfoMutableLiveData.setValue(info);

            }
        });
    }

    public void setLabel(BaseActivity activity, String labelId, HttpCallBack callBack) {
        ModelFactory.getModel(UserDetailsNewBusiness.class).setLabel(activity, labelId, callBack);
    }

    public MutableLiveData<List<TraitsDetailInfo.DataBean>> getListMutableLiveData() {
        return listMutableLiveData;
    }

    /**
     * Keeps one growing list for all pages: page 1 replaces the contents and later pages append.
     * For example, page 1 with 10 items then page 2 with 10 leaves 20, and loading page 1 again
     * drops back to its 10.
     */
    public void setTraitsList(BaseActivity activity, final int pageNum, final int pageSize, String type, String userid) {
        ModelFactory.getModel(UserDetailsNewBusiness.class).getTraitsList(activity, pageNum, pageSize, type, userid, new HttpCallBack<TraitsDetailInfo>() {
            @Override
            public void onSuccess(TraitsDetailInfo info) {
                if (pageNum == 1) {
                    if (listMutableLiveData.getValue() == null) {
                        // The first load stores the response's own list, and later loads change
                        // that same list in place, so it must support clear and addAll.
                        listMutableLiveData.setValue(info.getData());
                    } else {
                        listMutableLiveData.getValue().clear();
                        listMutableLiveData.getValue().addAll(info.getData());
                        // The same list instance is posted again so observers hear of the in-place
                        // change; postValue delivers later on the main thread, not immediately.
                        listMutableLiveData.postValue(listMutableLiveData.getValue());
                    }

                } else {
                    // Relies on an earlier page-1 load having stored a list, since getValue() is
                    // used here without a null check.
                    listMutableLiveData.getValue().addAll(info.getData());
                    listMutableLiveData.postValue(listMutableLiveData.getValue());
                }
            }
        });
    }
}
