package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.5: entry point. There is no built-in gallery here; the
 * selection model hands over to the system picker or camera (when one exists) and
 * {@link #obtainMultipleResult(Intent)} turns the returned Uris into {@link LocalMedia}.
 */
public final class PictureSelector {
    /** Extra holding an ArrayList of LocalMedia, read first by obtainMultipleResult. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Picks from the gallery; mimeType is a PictureMimeType.ofXxx() value. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Takes a picture or video with the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** For previews; the theme is not used by this stand-in. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0, false);
    }

    /** The media a picker returned: the LocalMedia extra, or else the data / clip Uris. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Object extra = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (extra instanceof List) {
            result.addAll((List<LocalMedia>) extra);
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    result.add(LocalMedia.fromUri(clip.getItemAt(i).getUri(), data.getType()));
                }
            }
        } else if (data.getData() != null) {
            Uri uri = data.getData();
            result.add(LocalMedia.fromUri(uri, data.getType()));
        }
        return result;
    }
}
