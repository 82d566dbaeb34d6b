/*
 * Builds a dialog from the dialog_normal layout. Callers chain Builder setters to collect a title,
 * a message or custom content view, button texts and click listeners, then call create. create
 * inflates the layout, applies only the settings that were given, and returns a CustomDialog that
 * the caller still has to show. Click handlers receive the dialog itself, so listeners decide
 * whether to dismiss it; only the negative controls dismiss by default. An optional sub-message is
 * split into two colours and forwards taps to a CallPhoneListener.
 */
package com.eldetix.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldetix.driver.R;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private boolean tvNegativeShow;
		private String message;
		private String subMessage;
		private OnClickListener positiveClickListener;
		private OnClickListener negativeClickListener;
		private String positiveText;
		/**
		 * -1 marks "not set", so create keeps the layout's own title colour and size. titleColor
		 * holds a colour resource id, not a colour value, because create resolves it with
		 * ContextCompat.getColor.
		 */
		private int titleColor = -1;
		private int titleSize = -1;
		private boolean isRichText;
		private boolean nativeNotShow;
		private View contentView;
		private String title;
		private CallPhoneListener listener;
		public Builder(Context context) {
			this.context = context;

		}
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setSubMessage(String message){
			this.subMessage = message;
			return this;
		}

		public Builder setSubMessage(int resId) {
			// getText returns a CharSequence, and the cast to String only holds for resources
			// without styling markup; otherwise it throws ClassCastException. The same holds for
			// the other int overloads.
			this.subMessage = (String) context.getText(resId);
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * When flag is true, create passes the message through Html.fromHtml so that tags in it
		 * are rendered.
		 */
		public Builder setMessage(String message, boolean flag) {
			this.message = message;
			this.isRichText = flag;
			return this;
		}

		public Builder setCallPhoneListener(CallPhoneListener listener){
			this.listener = listener;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		public Builder setTitleColor(int titleColor) {
			this.titleColor = titleColor;
			return this;
		}

		public Builder setTitleSize(int titleSize) {
			this.titleSize = titleSize;
			return this;
		}
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositive(int positiveText,
                                   OnClickListener listener) {
			this.positiveText = (String) context
					.getText(positiveText);
			this.positiveClickListener = listener;
			return this;
		}

		public Builder setPositive(String positiveText,
				OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveClickListener = listener;
			return this;
		}

		public Builder setNegative(
				OnClickListener listener) {
			this.negativeClickListener = listener;
			return this;
		}
		public Builder setLineShow(boolean flag) {
			return this;

		}
		/**
		 * true hides the ivNegative icon; false, the default, shows it.
		 */
		public Builder setNegativeShow(boolean flag) {
			this.nativeNotShow = flag;
			return this;

		}

		/**
		 * Controls the tvNegative text button, which stays hidden unless this is set to true. Both
		 * negative controls share the same click behaviour.
		 */
		public Builder setTvNegativeShow(boolean flag) {
			this.tvNegativeShow= flag;
			return this;
		}

		/**
		 * Inflates a fresh dialog_normal layout into a new dialog with the Dialog style on every
		 * call. The message takes precedence over contentView, so a custom view is placed into
		 * llContent only when no message was set.
		 */
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(context,
					R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_normal, null);
			TextView tvSubTitle = layout.findViewById(R.id.tvSubTitle);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// A null title hides the title view entirely rather than leaving an empty line.
			if (title != null) {
				((TextView) layout.findViewById(R.id.tvTitle))
						.setText(title);
			} else {
				layout.findViewById(R.id.tvTitle).setVisibility(View.GONE);
			}
			if (titleColor != -1) {
				((TextView) layout.findViewById(R.id.tvTitle))
						.setTextColor(ContextCompat.getColor(context, titleColor));
			}
			if (titleSize != -1) {
				((TextView) layout.findViewById(R.id.tvTitle))
						.setTextSize(titleSize);
			}
			// Without positive text, tvPositive keeps its layout text and gets no click handler.
			// When a handler is attached, it never dismisses the dialog itself.
			if (positiveText != null) {
				((TextView) layout.findViewById(R.id.tvPositive))
						.setText(positiveText);
				if (positiveClickListener != null) {
					((TextView) layout.findViewById(R.id.tvPositive))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveClickListener.onClick(
											dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			}

			if(nativeNotShow){
				layout.findViewById(R.id.ivNegative).setVisibility(View.GONE);
			}else{
				layout.findViewById(R.id.ivNegative).setVisibility(View.VISIBLE);
			}

			if(tvNegativeShow){
				layout.findViewById(R.id.tvNegative).setVisibility(View.VISIBLE);
			}else{
				layout.findViewById(R.id.tvNegative).setVisibility(View.GONE);
			}

			// With no negative listener, a tap just dismisses the dialog; with one, dismissing is
			// left to the listener.
			layout.findViewById(R.id.ivNegative).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (negativeClickListener != null) {
						negativeClickListener.onClick(
								dialog,
								DialogInterface.BUTTON_NEGATIVE);
					} else {
						dialog.dismiss();
					}
				}
			});
			layout.findViewById(R.id.tvNegative).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (negativeClickListener != null) {
						negativeClickListener.onClick(
								dialog,
								DialogInterface.BUTTON_NEGATIVE);
					} else {
						dialog.dismiss();
					}
				}
			});

			// set the message
			if (message != null) {
				if (isRichText) {
					((TextView) layout.findViewById(R.id.tvMessage))
							.setText(Html.fromHtml(message));
				} else {
					((TextView) layout.findViewById(R.id.tvMessage))
							.setText(message);
				}

			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.llContent))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.llContent))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// A null or empty sub-message hides tvSubTitle.
			if(!TextUtils.isEmpty(subMessage)){
				SpannableStringBuilder builder = new SpannableStringBuilder(subMessage);
				ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333));
				ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_3D8DFF));
				// Colours indices 0–2 with color_333333 and index 4 to the end with color_3D8DFF,
				// leaving index 3 unstyled; for a 10-character text that is 0–2 and 4–9. The text
				// needs at least five characters, since shorter text makes the second span empty
				// or reversed and setSpan throws.
				builder.setSpan(blackSpan,0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(blueSpan,4,subMessage.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvSubTitle.setText(builder);
				tvSubTitle.setVisibility(View.VISIBLE);
			}else {
				tvSubTitle.setVisibility(View.GONE);
			}
			// The tap handler is attached even when tvSubTitle is hidden; with no
			// CallPhoneListener set, a tap does nothing.
			tvSubTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(null != listener){
						listener.callPhone();
					}
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}

	}

	public  interface CallPhoneListener{
		void callPhone();
	}

}
