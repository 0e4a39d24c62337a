/*
 * Creates model objects by class and caches one per class name in a static map, so every caller
 * asking for the same class gets the same instance.
 */
package com.velvetro.tangmimi.base;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class ModelFactory {
    private static Map<String, IMvpModel> modelMap = new HashMap<>();

    /**
     * 从modelMap中获取Model,没有就通过反射 以键值对的方式获取
     *
     * @param modelClass 自定义Model的Class
     * @param <T>        自定义Model
     * @return 自定义Model
     */
    public static <T extends IMvpModel> T getModel(@NonNull Class<T> modelClass) {
        if (modelMap == null) {
            modelMap = new HashMap<>();
            Log.e("error", "===modelMap为空===");
        }
        IMvpModel model = null;
        String className = modelClass.getName();
        model = modelMap.get(className);
        // On a miss the model is built by reflection; if that fails, null is stored and returned,
        // and the next call tries again because a null lookup counts as a miss.
        if (model == null) {
            model = getModelReflex(className);
            modelMap.put(className, model);
        }
        // Unchecked cast; the key is the class name, so the cached object is of the requested
        // class.
        return (T) model;
    }

    /**
     * 通过反射生成className的对象
     *
     * @param className 自定义Model的类名
     * @param <T>       自定义Model
     * @return 自定义Model
     */
    private static <T extends IMvpModel> T getModelReflex(@NonNull String className) {
        IMvpModel model = null;
        try {
            Class modelCls = Class.forName(className);
            // newInstance needs an accessible no-argument constructor; any exception is printed
            // and null is returned.
            model = (T) modelCls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) model;
    }
}
