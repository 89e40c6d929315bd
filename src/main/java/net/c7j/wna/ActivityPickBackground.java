/*
 * Lets the user pick a screen background, either one of ten preset previews or an image chosen
 * through the system document picker. Choices go back to the caller as an activity result:
 * EXTRA_WALLPAPER_ID carries the preset index, or -1 for an upload, with EXTRA_UPLOAD_URI and
 * EXTRA_UPLOAD_MODE added for uploads. The darker-background checkbox writes to settings at once,
 * without waiting for a result. The upload buttons record the orientation in uploadMode before
 * launching the picker, and onActivityResult reads it back to label the returned URI.
 */
package net.c7j.wna;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.c7j.wna.mvp.base.BaseActivity;

public class ActivityPickBackground extends BaseActivity {

    @BindView(R.id.radioPreset) RadioButton radioPreset;
    @BindView(R.id.radioUpload) RadioButton radioUpload;
    @BindView(R.id.checkbox_darker) CheckBox checkBoxDarker;

    /**
     * Set by the upload buttons before the picker opens; onActivityResult copies it into the
     * result.
     */
    private String uploadMode = "";
    /**
     * Array position is the wallpaper id, so reordering these ids changes which preset each index
     * selects.
     */
    private int[] previewIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pick_background);
        ButterKnife.bind(this);

        // Only the exact value "BG_UPLOAD" selects the upload radio; any other value falls back to
        // presets.
        if (settings.getPresetBackgroundMode().equals("BG_UPLOAD")) radioUpload.setChecked(true);
        else radioPreset.setChecked(true);

        // 0 means unchecked; any other stored value counts as checked.
        if (settings.getDarkerBackground() == 0) checkBoxDarker.setChecked(false);
        else checkBoxDarker.setChecked(true);

        // Attached after the initial setChecked, so restoring the saved state does not write it
        // back.
        checkBoxDarker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) settings.setDarkerBackground(1);
                else settings.setDarkerBackground(0);
            }
        });

        previewIds = new int[] {
                R.id.img_preview0,
                R.id.img_preview1,
                R.id.img_preview2,
                R.id.img_preview3,
                R.id.img_preview4,
                R.id.img_preview5,
                R.id.img_preview6,
                R.id.img_preview7,
                R.id.img_preview8,
                R.id.img_preview9
        };


    }

    @Override
    public void onBackPressed() {
        // Only upload mode returns a result on Back, with the saved vertical URI and always the
        // vertical mode. Otherwise finish() sends the caller the default canceled result unless
        // one was set earlier.
        if (radioUpload.isChecked()) {
            settings.setPresetBackgroundMode("BG_UPLOAD");
            Intent intent = new Intent();
            intent.putExtra("EXTRA_WALLPAPER_ID", -1);
            intent.putExtra("EXTRA_UPLOAD_URI", settings.getUploadUriVertical());
            intent.putExtra("EXTRA_UPLOAD_MODE", "VAL_UPLOAD_MODE_VERTICAL");
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    public void onClick(View view) {

        // The clicked view's id is matched against previewIds; e.g. img_preview3 yields wallpaper
        // id 3, and ids outside the array do nothing.
        for (int i = 0; i < previewIds.length; i++) {
            if (view.getId() == previewIds[i]) {
                Intent intent = new Intent();
                intent.putExtra("EXTRA_WALLPAPER_ID", i);
                setResult(RESULT_OK, intent);
                settings.setWallpaperId(i);
                settings.setPresetBackgroundMode("BG_PRESETS");
                finish();
            }
        }
    }

    @OnClick(R.id.btn_pickbg_vertical) void onUploadButtonVerticalClicked () {
        // The mode must be set before the picker opens, because the picker's result arrives later
        // in onActivityResult.
        uploadMode = "VAL_UPLOAD_MODE_VERTICAL";
        radioUpload.setChecked(true);
        openFilePicker();
    }

    @OnClick(R.id.btn_pickbg_horizontal) void onUploadButtonHorizontalClicked () {
        uploadMode = "VAL_UPLOAD_MODE_HORIZONTAL";
        radioUpload.setChecked(true);
        openFilePicker();
    }

    private void openFilePicker() {
        Intent intent = new Intent();
        // Below KitKat, ACTION_GET_CONTENT is used. Newer versions use ACTION_OPEN_DOCUMENT with
        // CATEGORY_OPENABLE, so only items that can be opened as streams are offered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }

        intent.setType("image/*");

        try {
            // Request code 0 is the one onActivityResult checks.
            startActivityForResult(
                    Intent.createChooser(intent,
                            getResources().getString(R.string.apb_file_manager_header)

                    ), 0);
        } catch (ActivityNotFoundException e) {
            // Without any app that handles the intent, a toast explains it and the screen stays
            // open.
            Toast.makeText(this,
                    getResources().getString(R.string.apb_no_file_manager_found),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0:
                // A canceled pick leaves this screen open; a successful one returns the chosen URI
                // as a string, with id -1.
                if (resultCode == RESULT_OK) {
                    String path = data.getData().toString();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_WALLPAPER_ID", -1);
                    intent.putExtra("EXTRA_UPLOAD_URI", path);
                    intent.putExtra("EXTRA_UPLOAD_MODE", uploadMode);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

        // Called for every request code, including 0.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
