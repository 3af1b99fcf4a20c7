// Stand-in for the photo picker (com.awen.photo.photopick): only the members this app calls.
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.MimeTypeMap;

import com.awen.photo.photopick.bean.PhotoResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking goes through the system's own image picker (ACTION_GET_CONTENT), started from a headless
 * fragment so the result comes back here. Each picked image is copied to a file in the cache
 * directory and the callback gets the paths (at most maxPickSize; nothing is reported on cancel).
 * Camera, crop, grid and gif options are left to the system picker.
 */
public class PhotoPickConfig {
    public static final int MODE_MULTIP_PICK = 2;

    public static class Builder {
        private final Activity activity;
        private int pickMode;
        private int maxPickSize = 1;
        private OnPhotoResultCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder pickMode(int mode) {
            pickMode = mode;
            return this;
        }

        public Builder maxPickSize(int size) {
            maxPickSize = size;
            return this;
        }

        public Builder showCamera(boolean showCamera) {
            return this;
        }

        public Builder clipPhoto(boolean clipPhoto) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder showGif(boolean showGif) {
            return this;
        }

        public Builder setOnPhotoResultCallback(OnPhotoResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public PhotoPickConfig build() {
            // The cast requires a FragmentActivity, because picking runs from a headless fragment
            // added here; the library instead opens its own photo grid screen, where the camera,
            // crop, grid and gif options take effect.
            PickFragment fragment = new PickFragment();
            fragment.builder = this;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "photopick").commitAllowingStateLoss();
            return new PhotoPickConfig();
        }

        public interface OnPhotoResultCallback {
            void onResult(PhotoResultBean result);
        }
    }

    /** Starts the system picker and reports its answer; removes itself afterwards. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x5A;
        private Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            // Several images may be chosen only in multiple-pick mode with a maximum above one.
            // The system picker does not enforce the maximum, unlike the library's grid, so any
            // extra picks are dropped below.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.pickMode == MODE_MULTIP_PICK && builder.maxPickSize > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null
                    || builder == null || builder.callback == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            for (Uri uri : uris) {
                // With a maximum of 3 and five images chosen, only the first three Uris in the
                // picker's order are copied. An image that fails to copy is skipped and does not
                // use up one of the places.
                if (paths.size() >= builder.maxPickSize) {
                    break;
                }
                try {
                    paths.add(copyToCache(builder.activity, uri, paths.size()).getPath());
                } catch (IOException e) {
                    // an unreadable image is left out
                }
            }
            if (!paths.isEmpty()) {
                builder.callback.onResult(new PhotoResultBean(paths));
            }
        }

        /**
         * The library hands back the image files' own paths. Here each content Uri from the system
         * picker is copied into the cache directory instead, and the copy's path is returned.
         */
        private static File copyToCache(Context context, Uri uri, int index) throws IOException {
            ContentResolver resolver = context.getContentResolver();
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            File dir = new File(context.getCacheDir(), "photopick");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        }
    }
}
