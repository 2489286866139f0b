/*
 * Static, stateless helpers for Android views. They expand or collapse ExpandableListView groups,
 * render a view into a bitmap, and mark every case-insensitive, accent-stripped match of a query
 * with bold or background-colour spans. They also show and hide the soft keyboard, either
 * directly, by toggling, or after a delay, and attach editor-action listeners so that NEXT or DONE
 * hides the keyboard or moves focus. saveDeviceInfo writes screen size, orientation and dp
 * dimensions into the "SpDeviceSpecs" preferences through UtilsPrefs. The delayed helpers post
 * Runnables to the view, so they run on the UI thread after the given milliseconds.
 */
package gil.apps.mhtandroid.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.text.Normalizer;

public class UtilsViews {

    //COLLAPSING A MENU
	public static void collapseAllGroups(ExpandableListView listView, BaseExpandableListAdapter adapter) {
        // The counter runs from 1 to the group count and uses i - 1, so it visits indexes 0 to
        // count-1; an adapter with zero groups does nothing.
        for (int i = 1; i <= adapter.getGroupCount(); i++)
        	listView.collapseGroup(i - 1);
    }

	/**
	 * Visits every group but expands only the one whose index equals flatPos, so with 5 groups and
	 * flatPos 2 only group 2 opens; a flatPos outside 0 to count-1 expands nothing, and no other
	 * group is collapsed.
	 */
	public static void expandAllGroupByPos(ExpandableListView listView, BaseExpandableListAdapter adapter, int flatPos) {
        // Expand only the group at the given position
    	for (int i = 1; i <= adapter.getGroupCount(); i++)
    		if (flatPos == i-1)
    			listView.expandGroup(i - 1);
    }

	//EXPANDING A MENU
    public static void expandAllGroups(ExpandableListView menuList, BaseExpandableListAdapter adapter) {
        for (int i = 1; i <= adapter.getGroupCount(); i++)
        	menuList.expandGroup(i - 1);
    }

    /**
     * Create a bitmap version of the view
     * @param view
     */
	public static Bitmap getBitmapFromView(Context context, View view) {

		// Replaces the view's existing layout params with wrap_content in both directions before
		// measuring.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED specs put no parent bound on the view, so it measures at its natural size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must follow measure so that draw() has bounds to paint into.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap takes its size from the measured values, at 4 bytes per pixel with ARGB_8888
        // (a 200x100 view needs 80,000 bytes); a measured width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);

        return bmp;
    }

	/**
	 * Return the bold-styled string from a string that has a query inside, ignoring case
	 */
	 public static SpannableStringBuilder getBoldSpan(String query, String content) {
		// Null or empty content returns null, while an empty query returns the unstyled builder
		// just below.
		if (Utils.isNullOrEmpty(content)) return null;

		// Might have the query, might not
		SpannableStringBuilder spannable = new SpannableStringBuilder(content);
		int start = -1;

		if (Utils.isNullOrEmpty(query)) return spannable;

		// NFD splits accented letters into a base letter plus combining marks, and the regex
		// removes the marks, so "é" in the content matches "e" in the query; the search runs on
		// this stripped copy while the spans go on the original content.
		String input = Normalizer.normalize(content, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

		// does the content have the query in it?
		start = input.toLowerCase().indexOf(query.toLowerCase());

		if (start < 0) {
			// bold nothing
			return spannable;
		}

		// Each search resumes at the previous endIndex, so matches never overlap: query "aa" in
		// "aaaa" bolds 0-2 and then 2-4, and the next search from 4 returns -1 and ends the loop.
		while (start >= 0) {
			Integer startIndex = Math.min(start, content.length());
			Integer endIndex =   Math.min((start + query.length()), content.length());
			// With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of a match is not
			// bolded.
			spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = input.toLowerCase().indexOf(query.toLowerCase(), endIndex);
		}

		return spannable;
   }


	 /**
	  * Get a String representation of a number between 1 and 22, or null otherwise
	  */
	 public static String getHebrewLetterByInteger(int i) {

		 switch (i) {
		 case 1: return "\u05D0";
		 case 2: return "\u05D1";
		 case 3: return "\u05D2";
		 case 4: return "\u05D3";
		 case 5: return "\u05D4";
		 case 6: return "\u05D5";
		 case 7: return "\u05D6";
		 case 8: return "\u05D7";
		 case 9: return "\u05D8";
		 case 10:return "\u05D9";
		 case 11:return "\u05DB";
		 case 12:return "\u05DC";
		 case 13:return "\u05DE";
		 case 14:return "\u05E0";
		 case 15:return "\u05E1";
		 case 16:return "\u05E2";
		 case 17:return "\u05E4";
		 case 18:return "\u05E6";
		 case 19:return "\u05E7";
		 case 20:return "\u05E8";
		 case 21:return "\u05E9";
		 case 22:return "\u05EA";
		 }
		 return null;
	 }


	 /**
	  * Remove keyboard by forcing it (counters edit text view, etc)
	  */
	 public static void hideKeyboard(EditText v, Context c){
		 InputMethodManager keyboard = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
		 keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
	 }


   	 /**
	 * Hide keyboard by toggling it.
	 * @param activity
	 */
	public static void hideKeyboardImplicit(Activity activity) {
		toggle(activity, false);
	}


	public static void hideKeyboardWithDelay(final EditText editText, final Context context, int milisecond) {
		 editText.postDelayed(new Runnable() {
			 @Override
			public void run() {
				 UtilsViews.hideKeyboard(editText, context);
			}
		}, milisecond);
	}


	public static CharSequence highlight(String query, String sentence) {
				// Uses yellow as the default background colour.
				return highlight(query, sentence, Color.YELLOW);
	}

	public static CharSequence highlight(String query, String sentence, int color) {
		// An empty sentence gives an empty SpannableString, and an empty search term gives the
		// sentence unstyled.
		if (Utils.isNullOrEmpty(sentence)) return new SpannableString("");

		if (Utils.isNullOrEmpty(query)) return new SpannableString(sentence); // nothing wrong with that
		String haystack = Normalizer.normalize(sentence, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
		 // Start a spannable character sequence - use it if needed, because I might not need it
			int index = haystack.toLowerCase().indexOf(query.toLowerCase());
			// With no match, the plain String is returned rather than a Spannable, so callers can
			// rely only on the CharSequence type.
			if (index < 0) return sentence; // it was not found, no point really

			// If it was found - draw it
			Spannable spannable = new SpannableString(sentence);

			// This is the same non-overlapping scan as in getBoldSpan, but it applies a
			// BackgroundColorSpan; matching ignores case and accents, and the Math.min calls keep
			// both ends within the sentence's length.
			while (index >= 0) {
				Integer startIndex = Math.min(index, sentence.length());
				Integer endIndex =   Math.min((index + query.length()), sentence.length());
				spannable.setSpan(new BackgroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				index = haystack.toLowerCase().indexOf(query.toLowerCase(), endIndex);
			}

		return spannable;
	}


	/**
	 * A null or empty sentence shows the "---" placeholder; otherwise it falls through to the
	 * yellow highlight.
	 */
	public static CharSequence highlightWithLines(String query, String sentence) {
		// If the sentence does not contain anything - give it dashes
		if (Utils.isNullOrEmpty(sentence)) return new SpannableString("---");

		// Might have the query, might not
		return highlight(query, sentence);
	}


	/**
	 * Hide the keyboard when the editor action is NEXT or DONE
	 */
	public static void looseFocusOnEditorActionEditText(final EditText view, final Context context) {

		view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		        // Returning true consumes NEXT and DONE, so the IME's default handling for them
		        // does not run.
		        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
		        	// Hide the KB and then do the action
		        	UtilsViews.hideKeyboard(view, context);
		            return true;
		        }
		        // Every other action returns false, so the system's default handling still
		        // applies.
		        return false;
		    }
		});
	}


	public static void makeTextViewBlurryEffect(final TextView view) {

		// BlurMaskFilter does not work under hardware acceleration, so the view is switched to a
		// software layer first.
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// A radius of 7 with NORMAL blurs both inside and outside the glyph edges.
		BlurMaskFilter filter = new BlurMaskFilter(7, BlurMaskFilter.Blur.NORMAL);

		view.getPaint().setMaskFilter(filter);
	}


	/**
	 * Add an underline for a text, in a text view, and save the spannable instead of the usual string
	 */
	public static void makeTextViewHyperlink(TextView tv) {

	    SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
	    // create a hyperlink
	    URLSpan span = new URLSpan("#");
	    spanBuilder.append(tv.getText());
	    // The URLSpan covers the whole current text from 0 to its length, so all of it gets link
	    // styling; empty text gives a zero-length span.
	    spanBuilder.setSpan(span, 0, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    tv.setText(spanBuilder, TextView.BufferType.SPANNABLE);
	}


	/**
	 * Force opening the keyboard, no matter what.
	 */
	public static void openKeyboard(View v, Context c) {
    	InputMethodManager keyboard = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
    	keyboard.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}


	/**
	 * Remove the keyboard when the editor action is NEXT or DONE
	 * @param activity : The calling Activity
	 * @param editText : The edit text view the keyboard is attached to
	 */
	public static void removeKeyboardOnEditorAction(final Activity activity, final EditText editText) {

		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
		        	// Hide the KB and then do the action
		        	InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		        	// Does the same as hideKeyboard, but gets the service from the activity; flag
		        	// 0 hides the keyboard however it was shown.
		        	inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		            return true;
		        }
		        return false;
		    }
		});
	}


	/**
	 * Save information about the physical device running the application, according to both the DPI and DPX
	 * @param activity : the Activity running the application
	 */
    public static void saveDeviceInfo(Activity activity){
        Display display = activity.getWindowManager().getDefaultDisplay();
        SharedPreferences specs = activity.getSharedPreferences("SpDeviceSpecs", Activity.MODE_PRIVATE);


        // DPX (physical)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
            Point size = new Point();
            display.getSize(size);
            int widthPx = size.x;
            int heightPx = size.y;
            Log.d("getScrrenDimensions", "---------");
            Log.d("PX: width", String.valueOf(widthPx));
            Log.d("PX: height", String.valueOf(heightPx));

            // Save these important values
            UtilsPrefs.addObjectToPrefs(widthPx, "widthPx", specs);
            UtilsPrefs.addObjectToPrefs(heightPx, "heightPx", specs);
        }

        // orientation
        int orientation = activity.getResources().getConfiguration().orientation;
        // Stores the Configuration orientation constant as an int.
        UtilsPrefs.addObjectToPrefs(orientation, "orientation", specs);

        // DPI (density)
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // DPIs
        float scaleFactor = activity.getResources().getDisplayMetrics().density;
        // The pixel sizes come from display.getMetrics, and the scale comes from the resources'
        // density. dp = px / density, so 1080 px at density 3.0 gives 360 dp.
        float densityY = metrics.heightPixels / scaleFactor;
        float densityX = metrics.widthPixels / scaleFactor;
        Log.d("DP: width", String.valueOf(densityX));
        Log.d("DP: height", String.valueOf(densityY));
        // The floats autobox to Float and are stored with putFloat.
        UtilsPrefs.addObjectToPrefs(densityX, "densityX", specs);
        UtilsPrefs.addObjectToPrefs(densityY, "densityY", specs);
    }


    public static void setBackground(Drawable drawable, View view) {
		// setBackground exists only from API 16; older versions fall back to
		// setBackgroundDrawable.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	        view.setBackground(drawable);
		}
		else {
		       view.setBackgroundDrawable(drawable);
		}
    }


	/**
	 * Make sure that the button's sis drawables are toggled, and set
	 * @param btn : Button to manipulate
	 * @param d : The dawable image that should be on the side
	 * @param isLeft : Left or right
	 */
	public static void setButtonSideDrawable(Button btn, Drawable d, boolean isLeft) {
		// The argument order is left, top, right, bottom, so the drawable goes on one side while
		// the opposite side, top and bottom are cleared; bounds come from the drawable's intrinsic
		// size.
		btn.setCompoundDrawablesWithIntrinsicBounds( (isLeft ? d : null),
												     null,
												     (isLeft ? null : d),
												     null);
	}


	/**
	 * Add a character limit to the text view
	 */
	public static void setEditTextMaxLength(EditText editText, int length) {
	    InputFilter[] FilterArray = new InputFilter[1];
	    FilterArray[0] = new InputFilter.LengthFilter(length);
	    // setFilters replaces every filter already on the EditText, leaving only this length cap.
	    editText.setFilters(FilterArray);
	}


	/**
	 * When the user presses NEXT or DONE on the keyboard, the focus jumps to the target edit text
	 * @param source : The view that the user is at now
	 * @param nextEditText : The view that the user should shift the focus on
	 */
	public static void setOnEditorActionEditText(final EditText source, final EditText nextEditText) {
		source.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		        // Focus moves to nextEditText, and returning true stops the IME from also applying
		        // its own NEXT or DONE behaviour.
		        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
		        	// further down the line
		        	nextEditText.requestFocus();

		        	return true;
		        }
		        return false;
		    }
		});
	}


	/**
	 * Place the following String within the target edit text, after the given time in miliseconds
	 */
	public static void setTextAfterDelay(final EditText editText, final Context context, int milisecond, final String toSet) {
		// When it fires, a null or empty toSet is skipped, so the field keeps its current text.
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Will be run only if the string is legit
				if (!Utils.isNullOrEmpty(toSet))
					editText.setText(toSet);
			}
		}, milisecond);
	}


	public static void showKeyboardImplicit(Activity activity) {
		toggle(activity, true);
	}


	public static void showKeyboardWithDelay(final EditText v, final Context c, int milisecond) {
		 v.postDelayed(new Runnable() {
			 @Override
			public void run() {
				 UtilsViews.openKeyboard(v, c);
			}
		}, milisecond);
	}


	private static void toggle(Activity activity, Boolean shouldShow) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    // toggleSoftInput flips the keyboard's current state, so the outcome depends on whether it
	    // is already showing; the hide path passes HIDE_IMPLICIT_ONLY and the show path passes
	    // SHOW_IMPLICIT.
	    if(!shouldShow)
	        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
	    else
    		imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
	}


	public static void updateTxtLengthLbl(CharSequence s, TextView textView) {

		// Adjust length of post counter
		int length = 0;
		// Null or empty input shows "0"; otherwise the label shows the character count, e.g.
		// "hello" gives "5".
		if (s != null && s.length() > 0) length = s.length();
		textView.setText(String.valueOf(length));
	}
}
