/*
 * Shows one post with its author header, its images or video, and a paged list of comments, and
 * lets the user post a comment or a reply. startActivity puts the post id and author id into the
 * Intent, and onReceiveRequestIntent reads them back and wires up pull-to-refresh, load-more and
 * the report menu. initView builds the list and, only if id is already set, fetches the post
 * detail and page 1 of the comments. The fields counts (current page) and parentId, coverUserId
 * and coverNickName (the reply target) are shared: list callbacks and tapping a comment change
 * them, and postEvaluate reads them and then resets them.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.decoration.GridDecoration;
import com.velvetro.tangmimi.decoration.MMStaggeredGridLayoutManager;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.home.activity.UserReportActivity;
import com.velvetro.tangmimi.ui.track.adapter.ImageAdapter;
import com.velvetro.tangmimi.ui.track.adapter.TrackDetailsCommentAdapter;
import com.velvetro.tangmimi.ui.track.model.DiaryAloneModel;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateChildDetail;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateDetailTextBean;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateModel;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateParentDetail;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.RoundImageView;
import com.velvetro.tangmimi.widget.RoundTextView;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * mContext, mActivity, TAG and showToast are not declared here and are used as inherited from
 * BaseActivity.
 */
public class TrackDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.refreshLayout_information_list)
    SmartRefreshLayout refreshLayoutInformationList;


    /**
     * Post id from the "arg_tag" extra; while it is empty, initView and postEvaluate send no
     * request.
     */
    private String id = "";
    /**
     * Author id from the "arg_name" extra; it is compared with the current uid to decide whether
     * comment checks apply and whether the report menu appears.
     */
    private String userId = "";

    private RoundImageView header;
    private TextView mTvNickname;
    private TextView mTvContent;
    private TextView address;
    private TextView r_time;
    private RoundTextView age;
    private ImageView imageView3;
    private TextView juli;
    private RecyclerView recyclerViewImg;
    TrackDetailsCommentAdapter mAdapter;
    private TrackTabDetail mData;
    /**
     * 1-based comment page. Load-more increments it, refresh and a successful post reset it to 1,
     * and a failed load-more steps it back.
     */
    private int counts = 1;
    private ImageView mIvVip;
    /**
     * "0" means a top-level comment; any other value is the id of the comment being replied to,
     * and only then are coverUserId and coverNickName sent.
     */
    private String parentId = "0";
    private String coverUserId = "";
    private String coverNickName = "";
    private ImageView img_video_icon;

    /**
     * The id is sent as "arg_tag" and userId as "arg_name", the same keys that
     * onReceiveRequestIntent reads; context is used only to build the Intent.
     */
    public static void startActivity(Context context, String id, String userId) {
        Intent intent = new Intent(context, TrackDetailsActivity.class);
        intent.putExtra("arg_tag", id);
        intent.putExtra("arg_name", userId);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Each AllUtils check returns false to stop the send. The post's own author skips every check;
     * other users must pass the login check, and then gender value 1 needs the pay threshold and
     * VIP check, while any other gender needs the authentication check.
     */
    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        if (StringUtils.isEmpty(mEtSearch.getText())) {
            ToastUtils.showShort("评论内容不能为空");
            return;
        }
        if (!userId.equals(ReturnUtil.getUid(mContext))) {
            if (!AllUtils.navToLogain(mActivity)) return;
            if (ReturnUtil.getGender(mContext) == 1) {
                if (!AllUtils.isPayThreshold(mActivity)) return;
                if (!AllUtils.showNotVipDialog(mActivity, "评论仅对VIP会员开放"))
                    return;
            } else {
                if (!AllUtils.showNotAuthenticationDialog(mActivity, "评论仅对视频认证的用户开放"))
                    return;
            }
        }
        postEvaluate();
    }

    @Override
    protected void onReceiveRequestIntent(Intent bundle) {
        super.onReceiveRequestIntent(bundle);
        id = bundle.getStringExtra("arg_tag");
        userId = bundle.getStringExtra("arg_name");

        // counts is reset before page 1 is requested, so the next load-more asks for page 2.
        refreshLayoutInformationList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                counts = 1;
                getEvaluateList(1);

            }
        });
        // counts is incremented before the request; if it fails, finishEvaluateListFailed steps it
        // back so the same page is asked for again.
        refreshLayoutInformationList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                counts++;
                getEvaluateList(counts);
            }
        });

        // The report button appears only for a known author who is not the current user.
        if (!StringUtils.isEmpty(userId) && !StringUtils.equals(ReturnUtil.getUid(mContext), userId)) {
            title.setRightID(R.mipmap.ic_more_black);
            title.setRightVisibility(View.VISIBLE);
            title.setRightOnClickListener(v -> {
                // The uid is checked again when the button is tapped, using the uid stored at that
                // moment.
                if (!StringUtils.isEmpty(userId) && !StringUtils.equals(ReturnUtil.getUid(mContext), userId)) {
                    UserReportActivity.startActivity(mActivity, userId);
                }
            });
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        initView();
    }

    private void initView() {
        initRecycler();
        if (!StringUtils.isEmpty(id)) {
            getTrackDetail(id);
            getEvaluateList(counts);
        }
    }

    /**
     * The adapter starts with no data, and the header is added before setAdapter; comment rows
     * arrive later from getEvaluateList.
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TrackDetailsCommentAdapter(null);
        addHeaderView();
        // Tapping a comment sets the reply target. A parent row (type 0) uses its own id; a child
        // row (type 1) uses its parentId, so a reply to a reply is filed under the same top-level
        // comment. Any other row type leaves the target unchanged, but the input still gets focus.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity multiItemEntity = mAdapter.getItem(position);
                if (multiItemEntity == null) return;
                switch (multiItemEntity.getItemType()) {
                    case 0:
                        TrackEvaluateParentDetail parentDetail = (TrackEvaluateParentDetail) multiItemEntity;
                        parentId = parentDetail.getId();
                        coverUserId = parentDetail.getUserId();
                        coverNickName = parentDetail.getNickName();
                        break;
                    case 1:
                        TrackEvaluateChildDetail childDetail = (TrackEvaluateChildDetail) multiItemEntity;
                        parentId = childDetail.getParentId();
                        coverUserId = childDetail.getUserId();
                        coverNickName = childDetail.getNickName();
                        break;
                }
                editTextGetFocusable();
            }
        });
        // Expands or collapses a comment's replies in place. Each TrackEvaluateDetailTextBean
        // stores its parent's index in the data list, so every insert or removal must shift the
        // stored index of every toggle row below it by the same count.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e(TAG, "position>>" + position);
                TrackEvaluateDetailTextBean clickItem = (TrackEvaluateDetailTextBean) mAdapter.getItem(position);
                List datas = mAdapter.getData();
                TrackEvaluateParentDetail parent = (TrackEvaluateParentDetail) mAdapter.getItem(clickItem.getParentPosition());
                List<TrackEvaluateChildDetail> lists = parent.getChildren();
                int realParentPosition = clickItem.getParentPosition();
                // The number of hidden replies, n−3. The first three children already sit at
                // p+1..p+3 and the toggle row at p+4.
                int moreChildSize = lists.size() - 3;
                if (clickItem.isShowMoreTextView()) {
                    // Inserting at p+4 puts the hidden replies before the toggle row. Example:
                    // with p=5 and n=5, two rows go in at 9 and 10, and the toggle moves from 9 to
                    // 11.
                    datas.addAll(realParentPosition + 4, lists.subList(3, lists.size()));
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i) instanceof TrackEvaluateDetailTextBean) {
                            TrackEvaluateDetailTextBean item = (TrackEvaluateDetailTextBean) datas.get(i);
                            // Only toggle rows of later parents shift; the clicked toggle still
                            // points at p.
                            if (item.getParentPosition() > realParentPosition) {
                                int num = (item.getParentPosition() + moreChildSize);
                                ((TrackEvaluateDetailTextBean) datas.get(i)).setParentPosition(num);
                            }
                        }
                    }
                    // After the insert, the clicked toggle is found at position + moreChildSize.
                    TrackEvaluateDetailTextBean clickViewMore = (TrackEvaluateDetailTextBean) datas.get(position + moreChildSize);
                    clickViewMore.setShowMoreTextView(false);
                } else {
                    // Keeps indices up to p+3 and resumes at p+n+1, dropping the n−3 rows from p+4
                    // to p+n. Example: p=5 and n=5 removes indices 9 and 10, so the toggle moves
                    // from 11 back to 9.
                    List newDatas = new ArrayList();
                    newDatas.addAll(datas.subList(0, realParentPosition + 4));
                    newDatas.addAll(datas.subList(realParentPosition + lists.size() + 1, datas.size()));
                    datas.clear();
                    datas.addAll(newDatas);
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i) instanceof TrackEvaluateDetailTextBean) {
                            TrackEvaluateDetailTextBean item = (TrackEvaluateDetailTextBean) datas.get(i);
                            if (item.getParentPosition() > realParentPosition) {
                                int num = (item.getParentPosition() - moreChildSize);
                                ((TrackEvaluateDetailTextBean) datas.get(i)).setParentPosition(num);
                            }
                        }
                    }
                    // After the removal, the clicked toggle has moved back by moreChildSize rows.
                    TrackEvaluateDetailTextBean clickViewMore = (TrackEvaluateDetailTextBean) datas.get(position - moreChildSize);
                    clickViewMore.setShowMoreTextView(true);
                }
                // The same list, now edited, is handed back so the adapter redraws the new rows.
                mAdapter.setNewData(datas);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // setHeaderAndEmpty(true) keeps the post header visible above the empty-comments view when
        // the list has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.emptyerview_track_detail_comment, mRecyclerView, false);
        mAdapter.setEmptyView(view);
        mAdapter.setHeaderAndEmpty(true);
    }

    /**
     * Must run after mAdapter exists. The layout is inflated against mRecyclerView without
     * attaching, so its layout params apply. The views are kept in fields for setHeadViewData, and
     * this.header is needed because the local variable header hides the field.
     */
    private void addHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_head_track_details, mRecyclerView, false);
        this.header = header.findViewById(R.id.header);
        mTvNickname = header.findViewById(R.id.nickname);
        img_video_icon = header.findViewById(R.id.img_video_icon);
        age = header.findViewById(R.id.tv_age);
        mIvVip = header.findViewById(R.id.iv_vip);
        r_time = header.findViewById(R.id.time);
        mTvContent = header.findViewById(R.id.content);
        address = header.findViewById(R.id.address);
        juli = header.findViewById(R.id.juli);
        imageView3 = header.findViewById(R.id.imageView3);
        recyclerViewImg = header.findViewById(R.id.recyclerView_img);
        mAdapter.addHeaderView(header);
    }

    /**
     * 详情单独请求
     */
    private void getTrackDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The raw body goes to ReturnUtil.isOk, whose onSuccess receives the JSON to parse and
        // whose onFailure receives a message.
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/dynamic/dynamicAlone", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(TrackDetailsActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        LogUtils.e(TAG, json);
                        DiaryAloneModel model = GsonUtils.fromJson(json, DiaryAloneModel.class);
                        // A missing model or data leaves the header empty and mData unset.
                        if (CheckUtil.isEmpty(model) || CheckUtil.isEmpty(model.getData())) {
                            return;
                        }
                        mData = model.getData();
                        setHeadViewData(mData);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
            }
        });
    }

    private void setHeadViewData(TrackTabDetail data) {
        if (data == null) return;
        title.setTVTitle(data.getNickName() + "的动态");
        //头像
        GlideLoader.loadUrlImage(mContext, header, data.getHeadImg());
        // The video badge shows only when videoAuth is 1.
        img_video_icon.setVisibility(data.getVideoAuth() == 1 ? View.VISIBLE : View.GONE);
        header.setOnClickListener(v -> {
            UserDetailActivity.startActivity(mActivity, data.getUserId());
        });
        //昵称
        mTvNickname.setText(data.getNickName());
        //内容
        mTvContent.setText(data.getContent());
        //地址
        address.setText(data.getAddress());
        address.setVisibility(TextUtils.isEmpty(data.getAddress()) ? View.GONE : View.VISIBLE);
        //发表时间
        r_time.setText(data.getCreateTime());
        //性别
        age.setTextColor(data.getGender() == Constants.SEX_MAN ?
                ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        age.setRtvBorderColorGroundColor(data.getGender() == Constants.SEX_MAN ?
                ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        age.setText(data.getAge() + "岁");
        //是否是vip
        if (data.getType() == 1) {
            mIvVip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(mIvVip, data.getVipType());
        } else {
            mIvVip.setVisibility(View.GONE);
        }
        //距离，有就显示
        juli.setVisibility(data.getDistance() != null && !"未知".equals(data.getDistance()) ? View.VISIBLE : View.GONE);
        imageView3.setVisibility(data.getDistance() != null && !"未知".equals(data.getDistance()) ? View.VISIBLE : View.GONE);
        juli.setText(data.getDistance() + "");
        //type:1.有图片 ，2，有视频
        ImageAdapter adapter;
        ArrayList arrayList;
        // With no imgUrl, fileUrl is split into an image list (mode 1). Otherwise a one-item list
        // of imgUrl is used (mode 2), and a tap opens the video player with fileUrl.
        if (StringUtils.isEmpty(data.getImgUrl())) {
            arrayList = ProjectUtils.slickString2Array(data.getFileUrl());
            adapter = new ImageAdapter(arrayList, 1);
        } else {
            arrayList = new ArrayList<>();
            arrayList.add(data.getImgUrl());
            adapter = new ImageAdapter(arrayList, 2);
        }
        Log.e(TAG, "setHeadViewData: " + arrayList.size());
        // A single item gets a full-width linear layout; two or more use a three-column staggered
        // grid.
        if (arrayList.size() == 1) {
            recyclerViewImg.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            MMStaggeredGridLayoutManager linearLayoutManager = new MMStaggeredGridLayoutManager(3, 1);
            recyclerViewImg.setLayoutManager(linearLayoutManager);
        }
        recyclerViewImg.addItemDecoration(new GridDecoration(mContext, 3, getResources().getColor(R.color.color_ffffff)) {//需要边框间隔需自己设置GridDecoration
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {//可自定义某几个边是否有间隔
                return new boolean[]{true, true, true, true};
            }
        });
        recyclerViewImg.setAdapter(adapter);
        // Image mode opens the photo dialog at the tapped index over the whole list; video mode
        // passes fileUrl and imgUrl to TrackVideoPlayActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isEmpty(data.getImgUrl())) {
                    AllUtils.showPhotoDialog(getSupportFragmentManager(), position, arrayList);
                } else {// 视频
                    TrackVideoPlayActivity.startActivity(mContext, data.getFileUrl(), data.getImgUrl());
                }

            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getEvaluateList(int pageNum) {
        Map params = new HashMap();
        params.put("dynamicId", id);
        params.put("pageNum", pageNum + "");
        // The page size is fixed at 10 comments.
        params.put("pageSize", "10");
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/dynamic/evaluateList", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(TrackDetailsActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        LogUtils.e("评论列表", json);
                        TrackEvaluateModel model = GsonUtils.fromJson(json, TrackEvaluateModel.class);
                        List<TrackEvaluateParentDetail> items = model.getData().getData();
                        // On page 1 with no items, the refresh stops with the no-more flag and the
                        // rows already shown stay; with items, the list is replaced.
                        if (pageNum == 1) {
                            if (items == null || items.size() <= 0) {
                                refreshLayoutInformationList.finishRefreshWithNoMoreData();
                            } else {
                                refreshLayoutInformationList.finishRefresh();
                                // ProjectUtils.getEvaluateData turns the parent comments into the
                                // multi-type rows the adapter shows.
                                mAdapter.setNewData(ProjectUtils.getEvaluateData(model.getData().getData()));
                            }
                        } else {
                            // On later pages an empty result sets the no-more flag; otherwise the
                            // new rows are appended.
                            if (items == null || items.size() <= 0) {
                                refreshLayoutInformationList.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayoutInformationList.finishLoadMore();
                                mAdapter.addData(ProjectUtils.getEvaluateData(model.getData().getData()));
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        finishEvaluateListFailed(pageNum);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                finishEvaluateListFailed(pageNum);
            }
        });
    }

    /**
     * Stops whichever spinner the failed page started. counts is stepped back only if it still
     * equals the failed page, so a refresh that already reset it is not undone. Example: page 3
     * fails while counts is 3, so counts becomes 2, and the next load-more asks for 3 again.
     */
    private void finishEvaluateListFailed(int pageNum) {
        if (pageNum == 1) {
            refreshLayoutInformationList.finishRefresh();
        } else {
            refreshLayoutInformationList.finishLoadMore();
            if (counts == pageNum) counts--;
        }
    }

    /**
     * 提交评论
     */
    private void postEvaluate() {
        if (StringUtils.isEmpty(id)) return;
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", id);
        params.put("content", mEtSearch.getText().toString());
        // Reply fields are added only when a reply target was chosen; parentId is always sent.
        if (!StringUtils.equals("0", parentId)) {
            params.put("coverUserId", coverUserId);
            params.put("coverNickName", coverNickName);
        }
        params.put("parentId", parentId);
        OkGoBase.postNetInfo(this, "https://api.example//app/dynamic/evaluate", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(TrackDetailsActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        // On success, the keyboard is hidden, the reply target goes back to
                        // top-level, the input is cleared, and page 1 is reloaded so the new
                        // comment shows.
                        InputMethodManager imm = (InputMethodManager) TrackDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                        parentId = "0";
                        coverUserId = "";
                        coverNickName = "";
                        ToastUtils.showShort("评论成功");
                        mEtSearch.setText("");
                        counts = 1;
                        getEvaluateList(counts);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }

            // A network error does nothing beyond the callback's default handling, so the text and
            // reply target stay as they were.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    /**
     * Called after a comment is tapped, so the user can type the reply right away: the field is
     * made focusable, given focus, and the soft keyboard is forced open.
     */
    private void editTextGetFocusable() {
        //输入框获取焦点主要注意这里
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player handled the press; the activity then
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the activity pauses, so playback does not go on in the
        // background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the secure-window flag from this window as it is destroyed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_track_details;
    }

    @Override
    protected boolean toolbarIsEnable() {
        // Returns false to BaseActivity; the page title comes from the TitleView bound from the
        // layout and set in setHeadViewData.
        return false;
    }
}
