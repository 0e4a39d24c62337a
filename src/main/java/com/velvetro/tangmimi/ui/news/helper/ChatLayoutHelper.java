/*
 * Styles the IM kit's chat screen, draws custom messages and adds a "send location" action backed
 * by a background location client. customizeChatLayout stores the context in the static mContext
 * and calls initMap, which restarts a location client. That client's shared listener keeps writing
 * the latest latitude, longitude and description into static fields, which the location action
 * reads when tapped. CustomMessageDraw parses a custom message's JSON payload into
 * CustomMessageData and picks a layout from it. All of this state is static, so every chat screen
 * shares it and the most recent customizeChatLayout call wins.
 */
package com.velvetro.tangmimi.ui.news.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.widget.ChooseDialog;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * 对ChatLayout各个子控件进行自定义修改
 */
public class ChatLayoutHelper {

    /**
     * 对MessageLayout和InputLayout的各个属性和事件监听进行自定义修改，并启动定位
     * @param mcontext 上下文
     * @param chatLayout ChatLayout控件
     */
    public static void customizeChatLayout(Context mcontext,ChatLayout chatLayout,String s) {
        // Must be assigned before initMap, which builds the location client from mContext; the
        // confirm dialog and the gift image loader also use it later.
        mContext=mcontext;
        initMap();
        // 获取消息列表配置项
        MessageLayout messageLayout = chatLayout.getMessageLayout();

        /**
         * 修改背景
         */
        messageLayout.setBackgroundColor(Color.parseColor("#eeeeee"));

        /**
         * 修改默认头像
         */
        messageLayout.setAvatar(R.drawable.conversation_c2c);

        /**
         * 设置头像尺寸（dp）
         */
        messageLayout.setAvatarSize(new int[]{50,50});

        /**
         * 修改昵称风格
         */
        messageLayout.setNameFontSize(12);
        // Colors are ARGB ints: this is white with alpha 0x8B, roughly 55% opaque. The time bubble
        // below uses alpha 0x00, so it is fully transparent.
        messageLayout.setNameFontColor(0x8BFFFFFF);

        /**
         * 修改消息聊天内容文本大小
         */
        messageLayout.setChatContextFontSize(15);

        /**
         * 修改发送消息和接收消息的文本颜色
         */
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        messageLayout.setLeftChatContentFontColor(0xFF333333);

        /**
         * 修改消息时间展示的样式
         */
        messageLayout.setChatTimeBubble(new ColorDrawable(0x00691400));
        messageLayout.setChatTimeFontSize(12);
        messageLayout.setChatTimeFontColor(0xFF999999);

        /**
         * 修改消息提示的样式
         */
        messageLayout.setTipsMessageBubble(new ColorDrawable(Color.TRANSPARENT));
        messageLayout.setTipsMessageFontSize(15);
        messageLayout.setTipsMessageFontColor(0xFF999999);

        /**
         * 修改有自定义消息时的显示UI
         * @see CustomMessageDraw 具体展示样式修改可以参考这个类
         */
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());

        /**
         * 修改消息点击事件和长按事件
         */
        final MessageLayout.OnItemClickListener defaultListener = chatLayout.getMessageLayout().getOnItemClickListener();
        // defaultListener is read before this replacement is installed, so the long-press and
        // avatar handlers reach the kit's original behaviour rather than calling themselves. Map
        // clicks get an empty handler.
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                /**
                 * 这里首先调用默认事件处理
                 */
                defaultListener.onMessageLongClick(view, position, messageInfo);
                ToastUtil.toastShortMessage("demo中自定义长按item");
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                /**
                 * 这里首先调用默认事件处理
                 */
                defaultListener.onUserIconClick(view,position,messageInfo);
                ToastUtil.toastShortMessage("demo中自定义点击头像");
            }

            @Override
            public void onDiTuClick(View view, int position, MessageInfo messageInfo) {
            }
        });



        /**
         * 获取input_layout输入栏的配置项
         */
        final ChatLayout chatLayout_=chatLayout;
        // Passing false to the disable* methods keeps audio, emoji, the more-panel, capture, photo
        // and video recording on; only file sending is hidden.
        InputLayout inputLayout = chatLayout.getInputLayout();

        inputLayout.disableAudioInput(false);
        inputLayout.disableEmojiInput(false);
        inputLayout.disableMoreInput(false);
        inputLayout.enableAudioCall();
        inputLayout.enableVideoCall();

        inputLayout.disableCaptureAction(false);     //显示拍摄 button
        inputLayout.disableSendFileAction(true);    //隐藏发送文件 button

        inputLayout.disableSendPhotoAction(false);   //打开照片 button
        inputLayout.disableVideoRecordAction(false); //录制短视频 button

        // 发送位置
        InputMoreActionUnit  exampleActionUnit1 = new InputMoreActionUnit();
        exampleActionUnit1.setIconResId(R.drawable.button_dialogue_yuehoujifen_default);
        exampleActionUnit1.setTitleId(R.string.address);
        // If neither location provider is on, it shows a toast. If no fix has arrived yet (address
        // null, or either coordinate exactly 0.0), the tap is silently ignored; for example, right
        // after initMap lat is still 0.0. Otherwise a confirm dialog sends a map message built
        // from the latest stored fix.
        exampleActionUnit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLocServiceEnable(mcontext)){
                    if (address == null || lat == 0.0 || lng == 0.0) {
                        return;
                    }
                    new ChooseDialog(mContext,"发送当前的位置？","发送",false,()->{
                        chatLayout_.sendMessage(MessageInfoUtil.buildDiTuMessage(lat, lng, address), false);
                    }).show();
                }else {
                    Toast.makeText(mcontext, "请开启定位再次尝试", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Appends the location entry to the more-panel next to the kit's built-in actions.
        inputLayout.addAction(exampleActionUnit1);

    }

    /**
     * Handles only message type 128. The payload bytes are parsed as CustomMessageData, and any
     * parse exception leaves data null. Null data gets the plain text layout; type 1 gets the gift
     * layout; any other type gets the plain text layout showing data.name with a link-opening
     * click.
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        /**
         * @param viewGroup 用于添加您自己样式的view
         * @param messageInfo 消息数据
         */
        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, final MessageInfo messageInfo) {
            // 只处理自定义消息（msgType 128）
            if (messageInfo.getMsgType() != 128) {
                return;
            }
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            CustomMessageData data = null;
            try {
                // Gson fills the object through its no-arg constructor, so fields absent from the
                // JSON keep their defaults. For example, {"name":"rose"} yields type 0 and goes to
                // the generic branch, and the JSON text null yields a null object.
                data = new Gson().fromJson(new String(customElem.getData()),
                    CustomMessageData.class);
            } catch (Exception e) {
            }
            View view;
            // The click toasts the same "unsupported" text, which is the raw payload appended to a
            // fixed prefix.
            if (data == null) {
                //显示默认的自定义消息布局
                view = LayoutInflater.from(App.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
                viewGroup.addMessageContentView(view);
                TextView tv = (TextView) view.findViewById(R.id.test_custom_message_tv);
                final String text = "不支持的自定义消息：" + new String(customElem.getData());
                if (data == null) {
                    tv.setText(text);
                } else {
                    tv.setText(data.name);
                }
                view.setClickable(true);
                final CustomMessageData finalData = data;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalData == null) {
                            ToastUtil.toastShortMessage(text);
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(finalData.link));
                        // The activity is started from the application context, not an activity,
                        // so Android requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().startActivity(intent);
                    }
                });
            }else {
                // The text depends on direction: a message you sent reads "you gave the other side
                // a <name>", and a received one names the sender's nickname and invites a reply.
                // data.img is loaded into the image view.
                if (data.type == 1) {
                    //显示礼物自定义视图
                    view = LayoutInflater.from(App.getInstance()).inflate(R.layout.test_custom_message_layout_gift, null, false);
                    viewGroup.addMessageContentView(view);
                    TextView text = (TextView) view.findViewById(R.id.text);
                    ImageView img = (ImageView) view.findViewById(R.id.img);
                    text.setText(messageInfo.isSelf() ? "您赠送给对方一个" + data.name : messageInfo.getTimMessage().getNickName() + "赠送给您一个" + data.name + "，回复即可查收");
                    GlideLoader.loadSrcImage(mContext,data.img,img);
                    final CustomMessageData finalData = data;
                    view.setClickable(true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }else {
                    //其他type显示默认的自定义消息布局
                    view = LayoutInflater.from(App.getInstance()).inflate(R.layout.test_custom_message_layout1, null, false);
                    viewGroup.addMessageContentView(view);
                    TextView tv = (TextView) view.findViewById(R.id.test_custom_message_tv);
                    final String text = "不支持的自定义消息：" + new String(customElem.getData());
                    if (data == null) {
                        tv.setText(text);
                    } else {
                        tv.setText(data.name);
                    }
                    view.setClickable(true);
                    final CustomMessageData finalData = data;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (finalData == null) {
                                ToastUtil.toastShortMessage(text);
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(finalData.link));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // If no installed app handles the link, the payload text is toasted
                            // instead of letting ActivityNotFoundException escape the click.
                            try {
                                App.getInstance().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                ToastUtil.toastShortMessage(text);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Parsed from the custom element's JSON; the initializers below are what a message gets for
     * any key it omits.
     */
    public static class CustomMessageData {
        /**
         * 自定义消息格式
         *
         * version: 版本
         * type: 业务id
         * name: 显示文字
         * img: 显示的图片
         * link: 跳转的地址
         */

        int version = 1;
        // type自定义，可根据业务 id 进行分发
        int type = 0;
        String name = "";

        String img = "https://cloud.tencent.com/document/product/269/3794";

        String link = "";
    }

    public static Context mContext;

    /**
     * Returns true when either the GPS or the network provider is enabled, so a phone with only
     * network location still counts as able to locate.
     */
    public static boolean isLocServiceEnable(Context context){
        LocationManager loctionManager;
        String contextService=Context.LOCATION_SERVICE;
        //通过系统服务，取得LocationManager对象
        loctionManager=(LocationManager) context.getSystemService(contextService);
        boolean isEnabled;
        //判断GPS定位是否可用
        isEnabled=loctionManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //检查网络定位是否可用
        boolean isEnabled2=loctionManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //只要有一个启用，就能定位
        if (isEnabled || isEnabled2){
            return true;//可以定位
        }else {
            return false;//不能定位
        }
    }

    public static LocationClient mLocationClient;
    /**
     * One listener instance is shared by every client initMap creates; it is unregistered from the
     * old client before being registered on the new one.
     */
    private static MyLocationListener myListener = new MyLocationListener();
    /**
     * 0 and null mean "no fix yet", and the location action checks for them before offering to
     * send.
     */
    static double lat=0f;
    static double lng=0f;
    static String address=null;


    /**
     * Needs mContext set. Each call stops any previous client, then creates and starts a new
     * client that registers the shared listener.
     */
    public static void initMap(){
        SDKInitializer.initialize(mContext);
        //使用BD09LL坐标
        SDKInitializer.setCoordType(CoordType.BD09LL);
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        mLocationClient=new LocationClient(mContext);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        LocationClientOption mOption = new LocationClientOption();//创建百度定位sdk数据结构
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setCoorType("bd09ll");//设置返回经纬度坐标类型
        //bd09ll”：百度经纬度坐标；
        //bd09 ：百度墨卡托坐标；
        //gcj02 ：国测局经纬度坐标；
        mOption.setIsNeedAddress(true);//返回当前位置的详细地址信息
        // Requests a new fix every 6000 ms, and the auto-notify mode below uses the same 6-second
        // interval.
        mOption.setScanSpan(6000);//设置发起定位请求时间间隔
        mOption.setIsNeedLocationDescribe(true); //获取位置描述信息
        mOption.setOpenGps(true); //打开GPS
        mOption.setLocationNotify(true);
        mOption.setIgnoreKillProcess(false); // 设置杀死进程时是否停止定位
        mOption.SetIgnoreCacheException(false);
        mOption.setOpenAutoNotifyMode(); //设置打开自动回调位置模式
        mOption.setOpenAutoNotifyMode(6000,1,1); //设置自动回调位置模式
        // 5*60*1000 = 300000 ms, so cached Wi-Fi scan data expires after five minutes.
        mOption.setWifiCacheTimeOut(5*60*1000);//设置wifi缓存过期时间
        mOption.setEnableSimulateGps(false);//不允许模拟GPS
        mLocationClient.setLocOption(mOption);//给定位客户端对象设置定位参数
        mLocationClient.start(); //启动定位

    }

    public static class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The coordinates are narrowed to float before being stored in the double fields, so
            // they keep only float precision (about 7 significant digits). These locals shadow the
            // static fields, which is why the assignments below qualify them with the class name.
            float lat = (float)location.getLatitude();  // 获取纬度信息
            float lng = (float)location.getLongitude();  // 获取经度信息
            float radius = location.getRadius();    // 获取定位精度
            String coorType = location.getCoorType();
            // 获取经纬度坐标类型
            int errorCode = location.getLocType();
            // 获取定位类型、定位错误返回码
            ChatLayoutHelper.lat = lat;
            ChatLayoutHelper.lng = lng;
            ChatLayoutHelper.address = location.getLocationDescribe();
        }
    }




}
