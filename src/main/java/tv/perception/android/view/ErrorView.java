/*
 * Inflates an error layout into this frame and fills its title, two message lines and icon from
 * XML attributes, hiding each part whose attribute is absent. Construction must finish before the
 * setters run, because they write to the views found during inflation. The setters change only the
 * text, not visibility.
 */
package tv.perception.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tulix.viewsatandroidtv.R;

import resources.ErrorViewStyleable;

public class ErrorView extends FrameLayout {
    private Drawable icon;
    private String
            title,
            message1,
            message2;

    private ImageView imageView;
    private TextView
            titleView,
            message1View,
            message2View;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // Passing this as the root attaches the layout's children to this FrameLayout, so the
        // findViewById calls below search that inflated tree.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.error, this);

        // Both fonts are loaded from assets on every construction, and createFromAsset throws if
        // an asset file is missing.
        final Typeface
            regularFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/source_sans_pro.ttf"),
            lightFont   = Typeface.createFromAsset(getContext().getAssets(), "fonts/source_sans_pro_light-regular.ttf");

        imageView = view.findViewById(R.id.error_image);
        titleView = view.findViewById(R.id.error_title);
        message1View = view.findViewById(R.id.error_text1);
        message2View = view.findViewById(R.id.error_text2);

        titleView.setTypeface(lightFont);
        message1View.setTypeface(regularFont);
        message2View.setTypeface(regularFont);

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, ErrorViewStyleable.ERROR_VIEW, defStyle, 0);

        // getDrawable and getString return null for an unset attribute, and those nulls decide the
        // visibility settings below.
        icon = a.getDrawable(R.styleable.ErrorView_icon);

        title     = a.getString(R.styleable.ErrorView_title);
        // A given first message always gets a period appended.
        message1  = a.getString(R.styleable.ErrorView_message1) != null ? a.getString(R.styleable.ErrorView_message1) + "." : null;
        message2  = a.getString(R.styleable.ErrorView_message2);

        // The TypedArray is recycled only after every attribute has been read; it must not be used
        // after this call.
        a.recycle();

        titleView.setText(title);
        message1View.setText(message1);
        message2View.setText(message2);
        imageView.setImageDrawable(icon);

        // For example, with no message2 attribute set, message2 is null and its view becomes GONE.
        titleView.setVisibility(title == null ? GONE : VISIBLE);
        message1View.setVisibility(message1 == null ? GONE : VISIBLE);
        message2View.setVisibility(message2 == null ? GONE : VISIBLE);
        imageView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /**
     * Only the text changes, so a view that was hidden at construction stays GONE after this call.
     */
    public void setMessage1(int resId) {
        message1View.setText(resId);
    }

    public void setMessage2(int resId) {
        message2View.setText(resId);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setMessage1(String s) {
        message1View.setText(s);
    }

    public void setMessage2(String s) {
        message2View.setText(s);
    }

    public void setTitle(String s) {
        titleView.setText(s);
    }
}
