/*
 * A compound view for a video ad's call-to-action, inflated from one layout into this
 * RelativeLayout. setStatus takes an integer code from 0 to 12 and rewrites visibility, label,
 * icons, text colour and progress drawable to match. Code 0 shows only the detail layout, and
 * every other listed code shows the action layout. setProgress drives a download display: its
 * first call switches to code 3, each call writes the percent into the bar and label, and 99 or
 * 100 switches to code 5. The downloadStarted flag links these two, and setStartDownLoad sets it.
 */
package com.ralsavan.piggery.controller.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsavan.piggery.R;

import java.util.Locale;

/**
 * Every constructor chains to the three-argument one, so initViews runs and the child fields are
 * assigned before any setter can be called.
 */
public class VideoADButton extends RelativeLayout {
    public RelativeLayout actionLayout;
    public TextView buttonText;
    public RelativeLayout detailLayout;
    /**
     * Becomes true once setProgress has switched the view to code 3; clearing it through
     * setStartDownLoad makes the next setProgress perform that switch again.
     */
    public boolean downloadStarted = false;
    public TextView hintText;
    public ImageView leftIcon;
    public ProgressBar progressBar;
    public ImageView rightIcon;
    /**
     * Last code passed to setStatus, including the codes that setProgress passes.
     */
    public int status;

    public VideoADButton(Context context) {
        this(context, null);
    }

    public VideoADButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoADButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.tt_video_app_detail_layout, this, true);
        this.detailLayout = findViewById(R.id.tt_video_detail_layout);
        this.actionLayout = findViewById(R.id.tt_video_action_layout);
        this.hintText = findViewById(R.id.tt_video_ad_hint_text);
        this.buttonText = findViewById(R.id.tt_video_ad_button_text);
        this.leftIcon = findViewById(R.id.tt_left_icon);
        this.rightIcon = findViewById(R.id.tt_right_icon);
        this.progressBar = findViewById(R.id.tt_video_ad_progress);
    }

    /**
     * Hides the hint and fades the action layout from transparent to opaque over 1000 ms;
     * detailLayout is left as it is.
     */
    public void fadeInActionLayout() {
        this.hintText.setVisibility(View.GONE);
        this.actionLayout.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        actionLayout.startAnimation(alphaAnimation);
    }

    /**
     * Example: on a fresh view, setProgress(42) first applies code 3 and then overwrites its 100
     * and "立即下载" (download now) with 42 and "下载42%". At 99 or 100, code 5 replaces the label with
     * "开始安装" (start install) and sets the bar to 100, so 99 is shown as full.
     */
    public void setProgress(int percent) {
        if (!this.downloadStarted) {
            this.downloadStarted = true;
            setStatus(3);
        }
        this.progressBar.setProgress(percent);
        // %s prints the int percent and %% yields a literal percent sign.
        this.buttonText.setText(String.format(Locale.CHINA, "下载%s%%", percent));
        if (percent == 99 || percent == 100) {
            setStatus(5);
        }
    }

    public void setStartDownLoad(boolean startDownLoad) {
        this.downloadStarted = startDownLoad;
    }

    /**
     * hintText is made visible before the switch for every code, including unlisted ones, which
     * change nothing else apart from the stored status.
     */
    public void setStatus(int status) {
        this.status = status;
        this.hintText.setVisibility(View.VISIBLE);
        switch (status) {
            // The only code that shows the detail layout and hides the action layout; the hint
            // reads "查看详情" (view details).
            case 0:
                this.detailLayout.setVisibility(View.VISIBLE);
                this.actionLayout.setVisibility(View.GONE);
                this.hintText.setText("查看详情");
                return;
            // Codes 2 to 7 use white text with the gray-suffixed progress drawable. Code 1
            // differs, with gray #8E8E8E text, the plain drawable and the play icon.
            case 1:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("立即下载");
                this.leftIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setVisibility(View.GONE);
                this.leftIcon.setImageResource(R.drawable.tt_video_play);
                this.buttonText.setTextColor(Color.parseColor("#8E8E8E"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg));
                return;
            case 2:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("查看详情");
                this.buttonText.setTextColor(Color.parseColor("#FFFFFF"));
                this.leftIcon.setVisibility(View.GONE);
                this.rightIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setImageResource(R.drawable.tt_video_btn_ad_image);
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg_gray));
                return;
            case 3:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("立即下载");
                this.leftIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setVisibility(View.GONE);
                this.leftIcon.setImageResource(R.drawable.tt_video_download);
                this.buttonText.setTextColor(Color.parseColor("#FFFFFF"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg_gray));
                return;
            // Unlike its neighbours, code 4 does not reset the bar to 100, so the bar keeps
            // whatever percent setProgress last set under "继续下载" (continue download).
            case 4:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.buttonText.setText("继续下载");
                this.leftIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setVisibility(View.GONE);
                this.leftIcon.setImageResource(R.drawable.tt_video_download);
                this.buttonText.setTextColor(Color.parseColor("#FFFFFF"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg_gray));
                return;
            // setProgress also switches to this code at 99 or 100.
            case 5:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("开始安装");
                this.leftIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setVisibility(View.GONE);
                this.leftIcon.setImageResource(R.drawable.tt_video_install);
                this.buttonText.setTextColor(Color.parseColor("#FFFFFF"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg_gray));
                return;
            case 6:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("打开应用");
                this.leftIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setVisibility(View.GONE);
                this.leftIcon.setImageResource(R.drawable.tt_video_install);
                this.buttonText.setTextColor(Color.parseColor("#FFFFFF"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg_gray));
                return;
            case 7:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("立即预约");
                this.leftIcon.setVisibility(View.GONE);
                this.rightIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setImageResource(R.drawable.tt_video_btn_ad_image);
                this.buttonText.setTextColor(Color.parseColor("#FFFFFF"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg_gray));
                return;
            // Codes 8 to 12 repeat the labels of codes 2, 4, 5, 6 and 7 in a gray style: #8E8E8E
            // text, the plain progress drawable instead of the gray-suffixed one, gray mipmap
            // icons for 8, 10, 11 and 12, and the play icon for 9.
            case 8:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("查看详情");
                this.buttonText.setTextColor(Color.parseColor("#8E8E8E"));
                this.leftIcon.setVisibility(View.GONE);
                this.rightIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setImageResource(R.mipmap.tt_video_btn_ad_image_gray);
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg));
                return;
            // Like code 4, code 9 leaves the bar's progress untouched.
            case 9:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.buttonText.setText("继续下载");
                this.leftIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setVisibility(View.GONE);
                this.leftIcon.setImageResource(R.drawable.tt_video_play);
                this.buttonText.setTextColor(Color.parseColor("#8E8E8E"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg));
                return;
            case 10:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("开始安装");
                this.leftIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setVisibility(View.GONE);
                this.leftIcon.setImageResource(R.mipmap.tt_video_install_gray);
                this.buttonText.setTextColor(Color.parseColor("#8E8E8E"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg));
                return;
            // Shares the gray install icon with code 10 and differs only in the "打开应用" (open app)
            // label.
            case 11:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("打开应用");
                this.leftIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setVisibility(View.GONE);
                this.leftIcon.setImageResource(R.mipmap.tt_video_install_gray);
                this.buttonText.setTextColor(Color.parseColor("#8E8E8E"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg));
                return;
            case 12:
                this.detailLayout.setVisibility(View.GONE);
                this.actionLayout.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(100);
                this.buttonText.setText("立即预约");
                this.leftIcon.setVisibility(View.GONE);
                this.rightIcon.setVisibility(View.VISIBLE);
                this.rightIcon.setImageResource(R.mipmap.tt_video_btn_ad_image_gray);
                this.buttonText.setTextColor(Color.parseColor("#8E8E8E"));
                this.progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.tt_video_download_progress_bar_bg));
                return;
            default:
                return;
        }
    }

    /**
     * Only the label changes; the next setStatus or setProgress call that writes the label
     * replaces it.
     */
    public void setText(String text) {
        this.buttonText.setText(text);
    }
}
