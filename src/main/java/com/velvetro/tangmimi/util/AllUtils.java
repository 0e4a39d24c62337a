/*
 * Static helpers for an Android app. They read package metadata, turn Chinese text into
 * capitalised pinyin, check phone numbers and map membership levels to icons and labels. They also
 * gate actions behind login, a membership-application state, membership type and video
 * verification, configure the picture selector, name media files after video size and rotation,
 * and send a user to the next profile step or into chat SDK login. The gate methods chain:
 * showNotVipDialog and isVipNotDialog call navToLogain, then isPayThreshold, then test the stored
 * type, and each false usually comes after another screen or dialog has already been started.
 * Shared state sits on App.getInstance() (msgS, options1Items, options2Items, options2ItemsInt)
 * and in values read and written through ReturnUtil.
 */
package com.velvetro.tangmimi.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.UpPopuwindow;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.activity.AccountActivity;
import com.velvetro.tangmimi.ui.login.activity.ChooseHeadActivity;
import com.velvetro.tangmimi.ui.login.activity.CityChooseActivity;
import com.velvetro.tangmimi.ui.login.activity.MaleThreshold1Activity;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;
import com.velvetro.tangmimi.ui.login.activity.SetPersonalDataFirstActivity;
import com.velvetro.tangmimi.ui.login.activity.WaitCheckActivity;
import com.velvetro.tangmimi.ui.login.model.CityInfo;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.ui.mycenter.activity.TraitsListActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.UserBusiness;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.widget.GlideEngine;
import com.velvetro.tangmimi.widget.photoDialog.PhotoDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class AllUtils {

    /**
     * Reads versionCode from this app's own PackageInfo; -1 is returned only when the lookup
     * throws NameNotFoundException.
     */
    public static int getVersionCode(Context mContext) {
        int versionCode = -1;
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * Returns versionName, or an empty string when the lookup fails; versionName itself can be
     * null if the manifest does not set it.
     */
    public static String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    /**
     * 获取渠道名
     */
    public static String getChannel(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // The GET_META_DATA flag is what makes metaData populated; without it the bundle on
            // ApplicationInfo is null.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the UMENG_CHANNEL key is absent, so callers can
            // get null as well as the empty string from the catch branch.
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //获取拼音，多音字城市名按自定义词典转换
    public static String getPinyin(String value) {
        char[] chars = value.toCharArray();
        HanyuPinyinOutputFormat hanyuPinyinOutputFormat = new HanyuPinyinOutputFormat();
        hanyuPinyinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        hanyuPinyinOutputFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        hanyuPinyinOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // Pinyin.init replaces the library's static configuration on every call, so the city
        // dictionary below is in force for this and later toPinyin calls.
        Pinyin.init(Pinyin.newConfig()
                .with(new PinyinMapDict() {
                    @Override
                    public Map<String, String[]> mapping() {
                        // Keys are whole words mapped to uppercase syllables, one per character,
                        // so these multi-reading city names take the listed readings instead of
                        // the library's default per-character choice.
                        HashMap<String, String[]> map = new HashMap<>();
                        map.put("重庆", new String[]{"CHONG", "QING"});
                        map.put("重庆市", new String[]{"CHONG", "QING","SHI"});
                        map.put("成都", new String[]{"CHENG", "DU"});
                        map.put("成都市", new String[]{"CHENG", "DU","SHI"});
                        map.put("长沙", new String[]{"CHANG", "SHA"});
                        map.put("长沙市", new String[]{"CHANG", "SHA","SHI"});
                        return map;
                    }
                }));
        // toPinyin emits uppercase syllables for Chinese characters joined by the separator; for
        // example "重庆" becomes "CHONG,QING".
        String result = Pinyin.toPinyin(value, ",");
        String pinyin = "";
        if (!TextUtils.isEmpty(result)) {
            String value1[] = result.split(",");
            for (String s : value1) {
                // Each segment keeps its first character and lowercases the rest, so "CHONG,QING"
                // is built into "Chong" then "ChongQing"; a null or empty result leaves the empty
                // string.
                pinyin += s.substring(0, 1);
                pinyin += s.substring(1).toLowerCase();
            }
        }
        return pinyin;
    }

    /**
     * 验证手机号
     */
    public static boolean checkPhone(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            // The pattern needs the whole string to be 11 digits, a leading 1 and a second digit
            // from 3 to 9: "13812345678" passes, "12812345678" fails on the second digit and a
            // 10-digit number fails on length.
            String rules = "^[1][3456789][0-9]{9}$";
            if (phoneNumber.matches(rules)) {
                return true;
            }
        }
        return false;

    }

    /**
     * 设置vip图标
     */
    public static void setVipImg(ImageView iv_icon, Integer vipLv){
        // A null view or level does nothing, and any level outside 1 to 5 leaves the view's
        // current image unchanged.
        if(iv_icon != null && vipLv != null){
            switch (vipLv){
                case 1:
                    iv_icon.setImageResource(R.mipmap.icon_vip_1);
                    break;
                case 2:
                    iv_icon.setImageResource(R.mipmap.icon_vip_2);
                    break;
                case 3:
                    iv_icon.setImageResource(R.mipmap.icon_vip_3);
                    break;
                case 4:
                    iv_icon.setImageResource(R.mipmap.icon_vip_4);
                    break;
                case 5:
                    iv_icon.setImageResource(R.mipmap.icon_vip_5);
                    break;
            }
        }
    }

    /**
     * 设置vip图标
     */
    public static void setVipDetailImg(ImageView iv_icon, Integer vipLv){
        // Same null handling and 1 to 5 range as setVipImg, but with the detail icon set.
        if(iv_icon != null && vipLv != null){
            switch (vipLv){
                case 1:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_1);
                    break;
                case 2:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_2);
                    break;
                case 3:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_3);
                    break;
                case 4:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_4);
                    break;
                case 5:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_5);
                    break;
            }
        }
    }


    /**
     * 设置vip图标
     */
    public static void setVipDetailImg1(ImageView iv_icon, Integer vipLv){
        // Same rules again with a third icon set; levels outside 1 to 5 keep whatever image is
        // already shown.
        if(iv_icon != null && vipLv != null){
            switch (vipLv){
                case 1:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_11);
                    break;
                case 2:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_12);
                    break;
                case 3:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_13);
                    break;
                case 4:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_14);
                    break;
                case 5:
                    iv_icon.setImageResource(R.mipmap.icon_vip_detail_15);
                    break;
            }
        }
    }

    /**
     * 设置vip名称
     */
    public static void setVipDetailText(TextView iv_icon, Integer vipLv){
        // Levels 1 to 5 map to five tier names; other values leave the existing text untouched.
        if(iv_icon != null && vipLv != null){
            switch (vipLv){
                case 1:
                    iv_icon.setText("黄铜会员");
                    break;
                case 2:
                    iv_icon.setText("白银会员");
                    break;
                case 3:
                    iv_icon.setText("黄金会员");
                    break;
                case 4:
                    iv_icon.setText("钻石会员");
                    break;
                case 5:
                    iv_icon.setText("黑金会员");
                    break;
            }
        }
    }


    /**
     * 是否是会员
     */
    public static boolean isVipNotDialog(Activity context){
        // Login is checked first, so a logged-out user is sent to AccountActivity and never
        // reaches isPayThreshold, which can start activities of its own.
        if (!navToLogain(context)) return false;
        if (!AllUtils.isPayThreshold(context))return false;
        // Only type 1 counts as a member; any other type returns false without showing anything.
        if(ReturnUtil.getType(context) == 1){
            return true;
        }
        return false;
    }

    /**
     * 是否是会员，不是则弹窗引导开通
     */
    public static boolean showNotVipDialog(Activity context, String description){
        if (!navToLogain(context)) return false;
        if (!AllUtils.isPayThreshold(context))return false;
        if(ReturnUtil.getType(context) == 1){
            return true;
        }else{
            // The dialog is shown with the caller's description, and its listener callback opens
            // VipCenterActivity; show() does not block, so the false below is returned before the
            // user responds.
            new DefaultInfoDialog(context,description,"开通会员",true,R.mipmap.icon_default_dialog_vip, R.mipmap.icon_default_dialog_bg1, new DefaultInfoDialog.ReturnListener() {
                @Override
                public void returnCall() {
                    VipCenterActivity.openActivity(context, VipCenterActivity.class,null);
                }
            }).show();
            return false;
        }
    }




    /**
     * 是否填写入会申请
     */
    public static boolean isPayThreshold(Activity context){
        // Only gender 1 is checked here; every other gender returns true straight away.
        if(ReturnUtil.getGender(context)==1){
            // With msgS present, only type 3 looks at its data; for gender 1 with msgS present and
            // any other type, the method falls through to true.
            if(App.getInstance().msgS != null && ReturnUtil.getType(context)==3){
                // "adopt1" sends the user to MaleThreshold1Activity; a data value other than
                // "adopt1" or "adopt2" also falls through to true.
                if("adopt1".equals(App.getInstance().msgS.getData())){
                    //入会不审核等待
                    MaleThreshold1Activity.startActivity(context);
                    return  false;
                }else if("adopt2".equals(App.getInstance().msgS.getData())){
                    //入会审核等待
                    if("SplashActivity".equals(context.getLocalClassName())){ //启动页直接进入主页
                        MainActivity.startActivity(context);
                        return  false;
                    }
                    WaitCheckActivity.startActivity(context);
                    return  false;
                }
            }else if(App.getInstance().msgS == null){
                WaitCheckActivity.postVisitorControl(context);
                return  false;
            }
        }
        return true;
    }


    /**
     * 是否认证
     */
    public static boolean showNotAuthenticationDialog(Activity context, String description){
        // Login is required first; only gender 2 is checked for video verification, and other
        // genders pass with true.
        if (!navToLogain(context)) return false;
        if(ReturnUtil.getGender(context) == 2){
            if(ReturnUtil.getVideoAuth(context) !=1){
                new DefaultInfoDialog(context,description,"立即认证",true , R.mipmap.icon_default_dialog_rz, R.mipmap.icon_default_dialog_bg3, new DefaultInfoDialog.ReturnListener() {
                    @Override
                    public void returnCall() {
                        UserBusiness userBusiness = ModelFactory.getModel(UserBusiness.class);
                        // The cast runs when the dialog callback fires, so the context passed in
                        // must be a BaseActivity or a ClassCastException follows.
                        userBusiness.toVideoAuthentication((BaseActivity) context,true);
                    }
                }).show();
                return false;
            }else{
                return true;
            }
        }else{
            return true;
        }
    }

    /**
     * Unlike showNotAuthenticationDialog, neither login nor gender is checked, so any user whose
     * video-auth value is not 1 gets the dialog and false.
     */
    public static boolean showNotSexAuthenticationDialog(Activity context, String description){
            if(ReturnUtil.getVideoAuth(context) !=1){
                new DefaultInfoDialog(context,description,"立即认证",true , R.mipmap.icon_default_dialog_rz, R.mipmap.icon_default_dialog_bg3, new DefaultInfoDialog.ReturnListener() {
                    @Override
                    public void returnCall() {
                        UserBusiness userBusiness = ModelFactory.getModel(UserBusiness.class);
                        userBusiness.toVideoAuthentication((BaseActivity) context,true);
                    }
                }).show();
                return false;
            }else{
                return true;
            }
    }

    /**
     * A null view is ignored; otherwise the view must already have layout params (for example from
     * inflation into a parent), which are changed in place and set again so a new layout is
     * requested.
     */
    public static void setViewSize(View v, int wPx, int hPx) {
        if(v != null){
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = wPx;
            params.height = hPx;
            v.setLayoutParams(params);
        }
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the same sp value yields more
        // pixels when the system font is enlarged.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void showPopu(Activity context, String trait1, String trait2, UpPopuwindow.OnClickListener listener) {
        UpPopuwindow upPopuwindow = new UpPopuwindow(context,trait1,trait2,listener);
        upPopuwindow.setAnimationStyle(R.style.AnimFade);
        // The dismiss listener is registered before showing so every way of closing the popup
        // restores full window alpha.
        upPopuwindow.setOnDismissListener(()->{
            ViewUtil.backgroundAlpha(context,1f);
        });
        //从底部弹出并调暗背景
        upPopuwindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM,0,-20);
        // The window is dimmed to half alpha only after the popup is shown; the dismiss listener
        // above undoes it.
        ViewUtil.backgroundAlpha(context,0.5f);
    }



    /**
     * 解析数据
     */
    public static void initJsonData() {//解析数据

        // GetJsonDataUtil reads the citys.json asset as one string, which
        // CityChooseActivity.parseData turns into the province list.
        String JsonData = new GetJsonDataUtil().getJson(App.getInstance(), "citys.json");//获取assets目录下的json文件数据

        ArrayList<CityInfo> jsonBean = CityChooseActivity.parseData(JsonData);

        /**
         * 添加省份数据
         */
        App.getInstance().options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<Integer> cityListInt = new ArrayList<>();//该省的城市id列表（第二级）

            // CityList and cityListInt are filled in the same loop, so position c in both refers
            // to the same city within province i.
            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getC().get(c).getN();
                int id = jsonBean.get(i).getC().get(c).getId();
                CityList.add(CityName);//添加城市
                cityListInt.add(id);
            }


            /**
             * 添加城市数据
             */
            App.getInstance().options2Items.add(CityList);
            App.getInstance().options2ItemsInt.add(cityListInt);
        }
    }

    /**
     * 拍照 单选带压缩
     */
    public static void takePhoto(FragmentActivity context, int reqCode){
        // Opens the camera for any media type, single selection, with compression that skips
        // images under 100 KB; the result comes back to the activity's onActivityResult under
        // reqCode.
        PictureSelector.create(context).openCamera(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)// 单选
                .previewImage(true)
                .isUseCustomCamera(false)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .isAndroidQTransform(false)
                .forResult(reqCode);
    }

    /**
     * 拍照 单选带压缩
     */
    public static void takePhoto(Fragment context, int reqCode){
        // Same camera setup as the activity overload, but the result is delivered to the
        // fragment's onActivityResult.
        PictureSelector.create(context).openCamera(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)// 单选
                .previewImage(true)
                .isUseCustomCamera(false)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .isAndroidQTransform(false)
                .forResult(reqCode);

    }

    /**
     * 预览图片视频
     */
    public static void externalPictureVideo(FragmentActivity context, String tag){
        // Applies the default picture theme and passes tag to the library's external video
        // playback.
        PictureSelector.create(context)
                .themeStyle(R.style.picture_default_style)
                .externalPictureVideo(tag);
    }

    /**
     * 查看大图
     */
    public static void openExternalPreview(FragmentActivity context, int position, List<LocalMedia> medias){

        // position is the index in medias of the page shown first.
        PictureSelector.create(context)
                .themeStyle(R.style.picture_default_style) // xml设置主题
                .loadImageEngine(GlideEngine.createGlideEngine())// Glide加载图片引擎
                .openExternalPreview(position, medias);
    }

    /**
     * 打开图片选择器
     * @param type 选择的媒体类型
     * @param isCamera true展示照相机
     * @param maxSelectNum 多选图片数量
     */
    public static void showPictureSelector(Activity context, int reqCode, int type, boolean isCamera, int maxSelectNum, List<LocalMedia> medias){
        // selectionMedia pre-checks the already chosen items; the camera file name is fixed from
        // the current time when the selector is built, and videos are limited to 30 seconds.
        PictureSelector.create(context)
                .openGallery(type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)
                .previewVideo(true)
                .cameraFileName(System.currentTimeMillis() + ".jpg")
                .isCamera(isCamera)// 是否显示拍照按钮
                .isUseCustomCamera(false)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .selectionMedia(medias)
                .previewEggs(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMaxSecond(30)
                .isAndroidQTransform(false)
                .forResult(reqCode);
    }

    /**
     * 打开图片选择器
     * @param type 选择的媒体类型
     * @param isCamera true展示照相机
     * @param maxSelectNum 多选图片数量
     */
    public static void showPictureSelector(Fragment context, int reqCode, int type, boolean isCamera, int maxSelectNum, List<LocalMedia> medias){
        // Same configuration as the activity overload; results go to the fragment under reqCode.
        PictureSelector.create(context)
                .openGallery(type)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)
                .previewVideo(true)
                .cameraFileName(System.currentTimeMillis() + ".jpg")
                .isCamera(isCamera)// 是否显示拍照按钮
                .isUseCustomCamera(false)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .selectionMedia(medias)
                .previewEggs(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoMaxSecond(30)
                .isAndroidQTransform(false)
                .forResult(reqCode);
    }
    /**
     * 未登录时跳转到登录页面
     */
    public static Boolean navToLogain(Context context) {
        // Only literal true or false is returned, so callers that unbox the Boolean with ! never
        // meet null; false means the login screen has already been started.
        if (!ReturnUtil.getMain(context)) {
            AccountActivity.startActivity(context);
            return false;
        }
        return true;
    }

    /**
     * 大图预览
     * @param currentPosition 位置
     * @param imageData 数据
     */
    public static void showPhotoDialog(FragmentManager childFragmentManager, int currentPosition, ArrayList<String> imageData) {
        // Position and image list travel as fragment arguments under these two keys, which survive
        // the dialog being recreated by the FragmentManager.
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition", currentPosition);
        bundle.putStringArrayList("imageData", imageData);
        PhotoDialog photoDialog = new PhotoDialog();
        photoDialog.setArguments(bundle);
        photoDialog.show(childFragmentManager, "");
    }

    /**
     * 通过入会判断后进入选择头像
     */
    public static void showOrHintWaitCheck(Activity context) {
        // When isPayThreshold returns false it has already routed the user elsewhere, so nothing
        // more is opened here.
        if(!AllUtils.isPayThreshold(context)){
            return;
        }
        ChooseHeadActivity.openActivity(context, ChooseHeadActivity.class, null);
    }


    public static void setTypeface(TextView who, AssetManager assets){
        // The font is loaded from assets on every call, and createFromAsset throws if the file is
        // missing.
        Typeface typeface = Typeface.createFromAsset(assets, "fonts/pangmenzhengdaobiaotiti.ttf");
        who.setTypeface(typeface);
    }

    public static String getImgPath(LocalMedia media){
        String path = "";
        // A cut-but-not-compressed item uses the cut path, any compressed item uses the compress
        // path, and everything else uses the original path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        if (isContent(path)) {
            //content uri 转为文件路径
            path = UriUtils.uri2File(Uri.parse(path)).getPath();
        }
        return path;
    }

    //当前为空时的操作
    public static void setNotData(View v, String description, String description2, int iconId){
        // v must contain views with the iv_not_data, tv_not_data and tv_not_data2 ids.
        ImageView iv_not_data = v.findViewById(R.id.iv_not_data);
        iv_not_data.setImageResource(iconId);
        TextView tv_not_data = v.findViewById(R.id.tv_not_data);
        tv_not_data.setText(description);
        //设置描述2
        if(!TextUtils.isEmpty(description2)){
            // The second line is shown or hidden on every call, so a reused view never keeps a
            // description2 from an earlier call.
            TextView tv_not_data2 = v.findViewById(R.id.tv_not_data2);
            tv_not_data2.setVisibility(View.VISIBLE);
            tv_not_data2.setText(description2);
        }else{
            TextView tv_not_data2 = v.findViewById(R.id.tv_not_data2);
            tv_not_data2.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty input returns false before startsWith can be reached.
     */
    public static boolean isContent(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("content://");
    }


    /**
     * 获取存储的文件名
     *
     * @param path 存储目录
     * @return 返回文件名称
     */
    public static String getFileName(String path, LocalMedia media) {
        // Builds "<path>/<millis>_<width>_<height>[_<seconds>]<suffix>"; for a 1280x720 clip
        // rotated "90" lasting 15500 ms, the name ends "_720_1280_15.mp4", so it records the
        // displayed orientation.
        String filePath = getImgPath(media);
        //获取文件名称
        String fileName = System.currentTimeMillis() + "";
        // suffix keeps the dot, and filePath must contain a dot, since lastIndexOf returning -1
        // would make substring throw.
        String suffix = filePath.substring(filePath.lastIndexOf("."));

        // For 90 or 270 rotation width and height swap places; the duration in milliseconds is
        // integer-divided to whole seconds and left out when it is 0.
        if ("90".equals(getVideoRotation(filePath)) || "270".equals(getVideoRotation(filePath))) {
            fileName = path + "/" + fileName + "_" + MediaUtils.getLocalVideoSize(filePath)[1] + "_" + MediaUtils.getLocalVideoSize(filePath)[0] + (media.getDuration() > 0 ? "_" + media.getDuration() / 1000 : "") + suffix;
        } else {
            fileName = path + "/" + fileName + "_" + MediaUtils.getLocalVideoSize(filePath)[0] + "_" + MediaUtils.getLocalVideoSize(filePath)[1] + (media.getDuration() > 0 ? "_" + media.getDuration() / 1000 : "") + suffix;
        }
        LogUtils.e("tag", "===sureFileName======" + fileName);
        return fileName;
    }

    public static String getVideoRotation(String path){

        // "90" is returned when setDataSource or extraction throws, and extractMetadata can return
        // null when the file has no rotation key.
        String rotation = "90";
        MediaMetadataRetriever metadataRetriever = null;
        try{
            metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(path);
            rotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            LogUtils.e("tag", "===rotation====== " + rotation);

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // release runs in finally so the retriever's native resources are freed whether or not
            // extraction succeeded.
            if (metadataRetriever != null) {
                try {
                    metadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return rotation;
    }

    /**
     * 通过名称获取截取的尺寸
     *
     * @param name 名称 xxx_220*122.mp4
     */
    public static String[] getSizeArray(String name) {
        LogUtils.e("name>>" + name);
        // The size part is taken from the first underscore to the last dot, so "a_720_1280_15.mp4"
        // yields "720_1280_15" and splits into three parts; the first underscore must come before
        // the last dot or substring throws.
        int indexStart = name.indexOf("_");
        int indexEnd = name.lastIndexOf(".");
        LogUtils.e("indexStart>>" + indexStart);
        LogUtils.e("indexEnd>>" + indexEnd);
        if (indexStart < 0 || indexEnd < 0) {
            return null;
        }
        String sizePart = name.substring(indexStart + 1, indexEnd);
        LogUtils.e("result1>>" + sizePart);
        if (sizePart.contains("*")) {
            sizePart = sizePart.replace("*", "_");
        }
        // This check runs after '*' is replaced, so a name such as "xxx_220*122.mp4" splits to
        // ["220","122"].
        if (!sizePart.contains("_")) {
            // A part with no underscore, such as "720" from "a_720.mp4", returns null.
            return null;
        }
        return sizePart.split("_");
    }

    /**
     * 是否是竖屏视频
     *
     * @param name 名称 xxx_220*122.mp4
     */
    public static boolean isPortrait(String name) {
        // The first value is taken as width and the second as height, and equal sizes count as
        // portrait: "a_720_1280_15.mp4" gives 720 and 1280, so true.
        String[] sizes = getSizeArray(name);
        if (sizes == null || sizes.length < 2) {
            return false;
        }
        // Both parts must be numeric, or parseDouble throws NumberFormatException.
        double width = Double.parseDouble(sizes[0]);
        double height = Double.parseDouble(sizes[1]);
        return height >= width;
    }

    /**
     * 根据用户对象获取接下来的操作
     * @return 资料已完善时返回true
     */
    public static boolean startByUserBoolean(User user, Activity context) {
        // Steps run in order: head image, then birthday, then the quality flag; true comes back
        // only when all are complete and no screen has been opened.
        if (TextUtils.isEmpty(user.getData().getHeadImg())) {
            //填写头像
            if(user.getData().getGender()==1 && user.getData().getType()==3){
                WaitCheckActivity.postVisitorControl(context);
            }else{
                ChooseHeadActivity.openActivity(context, ChooseHeadActivity.class,null);
            }
        } else {
            if(TextUtils.isEmpty(user.getData().getBirthday())){
                //填写基本信息
                SetPersonalDataFirstActivity.startActivity(context, ReturnUtil.getGender(context));
            }else if(!user.getData().isQualityStatus()){
                //填写特质信息
                TraitsListActivity.start(context,true,false, ReturnUtil.getGender(context)==1?2:1);
            }else{
                LogUtils.e("tag","==TUIKit.login==333==");
                return true;
            }
        }
        return false;
    }

    /**
     * 根据用户对象获取接下来的操作
     */
    public static void startByUser(User user, Activity context) {
        // Same routing as startByUserBoolean, but a complete profile goes straight on to chat
        // login instead of returning true.
        if (TextUtils.isEmpty(user.getData().getHeadImg())) {
            //填写头像
            if(user.getData().getGender()==1 && user.getData().getType()==3){
                WaitCheckActivity.postVisitorControl(context);
            }else{
                ChooseHeadActivity.openActivity(context, ChooseHeadActivity.class,null);
            }
        } else {
            if(TextUtils.isEmpty(user.getData().getBirthday())){
                //填写基本信息
                SetPersonalDataFirstActivity.startActivity(context, ReturnUtil.getGender(context));
            }else if(!user.getData().isQualityStatus()){
                //填写特质信息
                TraitsListActivity.start(context,true,false, ReturnUtil.getGender(context)==1?2:1);
            }else{
                LogUtils.e("tag","==TUIKit.login==333==");
                //跳转到主页
                startLogin(user.getData().getUid(), user.getData().getSign(),context);
            }
        }
    }



    /**
     * A progress indicator is shown only when the context is a BaseActivity, and each callback
     * branch dismisses it under the same check.
     */
    public static void startLogin(String mUserID, String mUserSign , Activity context) {
        if(context instanceof BaseActivity){
            LogUtils.e("tag","==TUIKit.login==44442==");
            ((BaseActivity)context).showProgress();
        }
        LogUtils.e("tag","==TUIKit.login==4444==");
        // Login runs asynchronously and the method returns at once; navigation happens only in the
        // callbacks below.
        TUIKit.login(mUserID, mUserSign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("tag","==TUIKit.login==onSuccess==");
                if(context instanceof BaseActivity){
                    ((BaseActivity)context).dismissProgress();
                }
                // Offline push is switched on only after a successful login.
                TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                settings.setEnabled(true);
                TIMManager.getInstance().setOfflinePushSettings(settings);

                // The sign and the main flag are saved only on success, before MainActivity is
                // started.
                ReturnUtil.sharedPreferencesSign(context,mUserSign);
                ReturnUtil.sharedPreferencesMain(context,true);
                MainActivity.startActivity(context);
                // An OauthActivity caller is left open; any other activity is finished after
                // MainActivity starts.
                if (!(context instanceof OauthActivity)) {
                    context.finish();
                }

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e("tag","==TUIKit.login==onError=="+errMsg+"==errCode="+errCode);
                if(context instanceof BaseActivity){
                    ((BaseActivity)context).dismissProgress();
                }
                // On failure the user is sent to OauthActivity and the current activity is not
                // finished.
                OauthActivity.startActivity(context);
            }
        });
    }


    /**
     * List<String> 转String
     */
    public static String listToString(List<String> ls){
        // Arrays.toString gives "[a, b]", and stripping the brackets and every space gives "a,b";
        // spaces inside elements go too, so "New York" becomes "NewYork".
        if(ls==null||ls.size()==0){
            return "";
        }
        String temp = Arrays.toString(ls.toArray());
        String value = temp.substring(1,temp.length()-1);
        value = value.replaceAll(" ","");
        return value;
    }

    /**
     * String转化list
     */
    public static List<String> stringToList(String value){

        // Every space is removed before splitting on commas, so "a, b" gives ["a","b"]; split
        // drops trailing empties ("a,b," gives two items) but keeps leading ones (",a" gives ""
        // and "a").
        if(StringUtils.isEmpty(value)){
            return new ArrayList<>();
        }
        value = value.replaceAll(" ","");
        List strings = new ArrayList();
        // This second check covers input made only of spaces, which is not empty before the spaces
        // are removed: "  " returns an empty list.
        if(StringUtils.isEmpty(value)){
            return strings;
        }
        strings.addAll(Arrays.asList(value.split(",")));
        return strings;
    }
}
