/*
 * Composes and publishes an active. A video path in the start intent is uploaded at once, with
 * progress shown in mProcessPv, and the upload answer stores the video URL. publish sends that URL
 * with the text, the picked video price and, when shown, the city. Deleting the video clears the
 * URL and hides its frame, and the upload callback checks that frame so a late answer is dropped.
 * Publishing needs text or an uploaded video and closes the screen once the server accepts.
 */
package com.calbevik.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calbevik.app.R;
import com.calbevik.app.base.AppManager;
import com.calbevik.app.base.BaseResponse;
import com.calbevik.app.helper.ChargeHelper;
import com.calbevik.app.net.AjaxCallback;
import com.calbevik.app.net.Api;
import com.calbevik.app.view.MyProcessView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Posts an active: a text and an optional video, whose file path the start intent hands in as "video_path". */
public class PostActiveActivity extends Activity {

    RecyclerView mContentRv;
    FrameLayout mVideoFl, mUploadFl;
    ImageView mVideoIv, mWhereIv;
    TextView mVideoChargeTv, mVideoDoneTv, mWhereTv;
    EditText mContentEt;
    MyProcessView mProcessPv;
    private Unbinder mUnbinder;
    /**
     * Server URL of the uploaded video; null until the upload succeeds and again after a delete.
     */
    private String mVideoUrl;
    /**
     * Price picked for the video, 0 when none was picked.
     */
    private int mVideoGold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_active);
        mUnbinder = ButterKnife.bind(this);
        String path = getIntent().getStringExtra("video_path");
        if (path != null) upload(new File(path));
    }

    /**
     * Shows the video frame at once and posts the file as the multipart field "file" to
     * upload.html, as a form rather than through Api.post's single param field.
     */
    private void upload(File file) {
        mVideoFl.setVisibility(View.VISIBLE);
        OkHttpUtils.post()
                .url(Api.sBaseUrl + "upload.html")
                .addFile("file", file.getName(), file)
                .build()
                .execute(new AjaxCallback<BaseResponse<String>>() {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction, so 0.42 shows 42; the update is skipped while
                        // finishing so no view is touched after the screen closes.
                        if (!isFinishing()) mProcessPv.setProcess((int) (progress * 100));
                    }

                    @Override
                    public void onResponse(BaseResponse<String> response, int id) {
                        // A video deleted while it uploaded stays dropped.
                        if (isFinishing() || mVideoFl.getVisibility() != View.VISIBLE || response.m_istatus != 1) return;
                        mVideoUrl = response.m_object;
                        mUploadFl.setVisibility(View.GONE);
                        mVideoDoneTv.setVisibility(View.VISIBLE);
                    }
                });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Price strings come from the prices array and must parse as int.
            case R.id.video_charge_tv:
                ChargeHelper.pickPrice(this, R.array.prices, price -> {
                    mVideoGold = Integer.parseInt(price);
                    mVideoChargeTv.setText(price);
                });
                break;
            case R.id.video_delete_iv:
                mVideoFl.setVisibility(View.GONE);
                mVideoUrl = null;
                break;
            case R.id.where_ll:
                // Toggles location: on shows the saved city, off shows the hidden text, and
                // publish sends the city only when it is on.
                boolean show = !mWhereIv.isSelected();
                mWhereIv.setSelected(show);
                if (show) mWhereTv.setText(AppManager.getInstance().getUserInfo().t_city);
                else mWhereTv.setText(R.string.where_hidden);
                break;
            case R.id.right_text:
                publish();
                break;
        }
    }

    private void publish() {
        String content = mContentEt.getText().toString().trim();
        // Text alone or a video alone is enough; only both missing is refused.
        if (content.isEmpty() && mVideoUrl == null) {
            Toast.makeText(this, R.string.post_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = Api.userParam();
        map.put("content", content);
        // Without an upload this is null, and Gson, as ParamUtil uses it by default, leaves null
        // values out, so the request then has no video key.
        map.put("video", mVideoUrl);
        map.put("videoGold", mVideoGold);
        // The city is sent only while location is shown; otherwise an empty string goes.
        map.put("city", mWhereIv.isSelected() ? mWhereTv.getText().toString() : "");
        Api.postAndFinish(this, "publish", map);
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
