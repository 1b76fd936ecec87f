package com.bytedance.bdtracker;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import com.android.base.application.BaseApp;

/**
 * Styles parts of a text: {@code SpanBuilder.of(text).textSize(13, 0, 4).style(4, end).build()}.
 */
public class SpanBuilder {

    public final SpannableString text;

    public SpanBuilder(String text) {
        this.text = new SpannableString(text);
    }

    public static SpanBuilder of(String text) {
        return new SpanBuilder(text);
    }

    /** Text size in sp over [start, end). */
    public SpanBuilder textSize(int sp, int start, int end) {
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, BaseApp.instance().getResources().getDisplayMetrics()));
        text.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Bold over [start, end). */
    public SpanBuilder style(int start, int end) {
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString build() {
        return text;
    }
}
