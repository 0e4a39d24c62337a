/*
 * Custom search bar that stores submitted queries in the "association.db" records store through
 * RecordsDao and shows recent ones as tappable tags in a TagFlowLayout. Each constructor reads
 * styled attributes before init(), because initView() applies the stored text size, colour and
 * hint to the inflated EditText. A query submitted by the Enter key or the search button is saved
 * if non-empty and then passed to ICallBack. The DAO's change callback runs initData(), which
 * refills recordList and refreshes the adapter, so adds and deletes reach the tags. The arrow
 * switches the tag layout between its limited and full display.
 */
package com.velvetro.tangmimi.widget.searchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.flowlayout.FlowLayout;
import com.velvetro.tangmimi.widget.flowlayout.TagAdapter;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AssociationSearchView extends LinearLayout {
    private static final String TAG = "SearchLayoutView";



    /**
     * Number of history records initData() asks the DAO for on each reload.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    private EditText etSearch;
    private TextView tvSearch;
    private ImageView searchBack;
    private TagFlowLayout tagFlowLayout;
    private ImageView clearAllRecords;
    private ImageView moreArrow;
    private LinearLayout mHistoryContent;

    //搜索框样式属性
    private Float textSizeSearch;//搜索框字体大小
    private int textColorSearch;//搜索框字体颜色
    private String textHintSearch;//搜索框提示内容

    //搜索布局属性
    private int searchBlockHeight; //搜索布局高度
    private int searchBlockColor;  //搜索布局颜色

    /**
     * Shared by the adapter and the tag click listeners, whose positions index into it; initData()
     * clears and refills this same list rather than replacing it.
     */
    private List<String> recordList = new ArrayList<>();
    private TagAdapter mRecordsAdapter;

    private RecordsDao mRecordsDao;

    private Context context;
    private ICallBack mCallBack;
    private BCallBack bCallBack;


    /**
     * Passes null attributes, so every attribute read in initAttrs() falls back to its default.
     */
    public AssociationSearchView(Context context) {
        this(context, null);
    }

    /**
     * initAttrs() must come before init(), since initView() reads the fields it sets.
     */
    public AssociationSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context, attrs);
        init();
    }

    public AssociationSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(context, attrs);
        init();
    }

    /**
     * 获取属性
     */
    @SuppressLint("CustomViewStyleable")
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        // 属性下标对应 R.styleable.SearchView 中的位置
        textSizeSearch = typedArray.getDimension(20, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
        textColorSearch = typedArray.getColor(18, context.getResources().getColor(R.color.gray));
        textHintSearch = typedArray.getString(19);
        searchBlockHeight = typedArray.getInteger(13, 150);
        searchBlockColor = typedArray.getColor(12, context.getResources().getColor(R.color.colorPrimary));
        typedArray.recycle();
    }

    private void init() {
        initView();
        // The DAO must exist before initData(), which queries it; at that call mRecordsAdapter is
        // still null, so initData() only fills recordList and sets the history section's
        // visibility.
        mRecordsDao = new RecordsDao(context, "association.db");// 创建数据库
        initData();
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String record) {
                // Inflated with attachToRoot false so the flow layout, not the inflater, adds each
                // tag view.
                TextView tv = (TextView) LayoutInflater.from(AssociationSearchView.this.context).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(record);
                return tv;
            }
        };

        tagFlowLayout.setAdapter(mRecordsAdapter);
        searchBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bCallBack != null) {
                    bCallBack.BackAction();
                }
            }
        });

        clearAllRecords.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("确定要删除全部历史记录？");
                // Puts the tag layout back into limited mode, so the arrow logic applies again
                // once records return.
                tagFlowLayout.setLimit(true);
                mRecordsDao.deleteUsernameAllRecords();
            }
        });

        etSearch.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_DOWN keeps one Enter press from searching twice; returning
                // false leaves the key event unconsumed.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    //告诉数据库添加
                    String searchContent = etSearch.getText().toString().trim();
                    // A blank query is not stored, but the callback still receives it as an empty
                    // string.
                    if (!TextUtils.isEmpty(searchContent)) {
                        mRecordsDao.addRecords(searchContent);
                    }
                    //回调搜索内容
                    if (mCallBack != null) {
                        mCallBack.SearchAction(searchContent);
                    }
                    ToastUtils.showShort("需要搜索的是" + etSearch.getText());
                }
                return false;
            }
        });
        //搜索按钮点击监听
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the query, then passes it to mCallBack.
                String searchContent = etSearch.getText().toString().trim();
                // Same store-then-callback order as the Enter key handler, so both paths behave
                // alike.
                if (!TextUtils.isEmpty(searchContent)) {
                    mRecordsDao.addRecords(searchContent);
                }
                if (mCallBack != null) {
                    mCallBack.SearchAction(searchContent);
                }
            }
        });

        // Re-evaluated after every layout pass: the arrow shows only while the layout is limited
        // and its tags overflow, otherwise it is removed from layout with GONE.
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean overFlow = tagFlowLayout.isOverFlow();
                if (tagFlowLayout.isLimit() && overFlow) {
                    moreArrow.setVisibility(VISIBLE);
                } else {
                    moreArrow.setVisibility(GONE);
                }
            }
        });

        moreArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lifting the limit and refreshing lays out all tags; the next layout pass then
                // finds isLimit() false and hides the arrow.
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // The position matches recordList because the adapter was built on this same list.
                String seachRecord = recordList.get(position).trim();
                etSearch.setText("");
                etSearch.setText(seachRecord);
                // Moves the cursor to the end of the inserted text.
                etSearch.setSelection(etSearch.length());
                if (mCallBack != null) {
                    mCallBack.SearchAction(seachRecord);
                }
            }
        });

        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View view, int position) {
                ToastUtils.showShort("确定要删除该条历史记录？");
                // Deletes by the record's text, not its position.
                mRecordsDao.deleteRecord(recordList.get(position));
            }
        });

        // Any change the DAO reports triggers a full reload of the shown records.
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                initData();
            }
        });

    }

    private void initView() {
        // Passing this as root attaches the layout's children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_search, this);
        searchBack = findViewById(R.id.iv_back);
        //搜索
        etSearch = findViewById(R.id.et_search);
        etSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSearch);
        etSearch.setTextColor(textColorSearch);
        etSearch.setHint(textHintSearch);
        tvSearch = findViewById(R.id.tv_search);

        tagFlowLayout = findViewById(R.id.fl_search_records);
        clearAllRecords = findViewById(R.id.clear_all_records);
        moreArrow = findViewById(R.id.iv_arrow);
        mHistoryContent = findViewById(R.id.ll_history_content);

    }

    @SuppressLint("CheckResult")
    private void initData() {
        // Requests up to DEFAULT_RECORD_NUMBER (10) records from the DAO.
        List<String> list = mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER);
        recordList.clear();
        recordList.addAll(list);
        LogUtils.e(TAG, recordList.size());
        // The whole history section is hidden when no records come back.
        if (null != recordList && recordList.size() != 0) {
            mHistoryContent.setVisibility(VISIBLE);
        } else {
            mHistoryContent.setVisibility(GONE);
        }
        // Null only during the first call from init(), before the adapter is built.
        if (mRecordsAdapter != null) {
            mRecordsAdapter.setData(recordList);
            mRecordsAdapter.notifyDataChanged();
        }

    }

    /**
     * Optional; every call site checks mCallBack for null first.
     */
    public void setOnClickSearch(ICallBack iCallBack) {
        this.mCallBack = iCallBack;
    }

    /**
     * Optional; the back arrow does nothing while this is null.
     */
    public void setOnClickBack(BCallBack iCallBack) {
        this.bCallBack = iCallBack;
    }

}
