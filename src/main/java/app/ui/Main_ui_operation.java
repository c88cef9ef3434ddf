/*
 * Builds, entirely in code, a screen made of separate LinearLayouts: a background image, two rows
 * of three icon slots with name labels beneath, a delete overlay row and a plus overlay row for
 * each icon row, a toggle button with a message line, and a help button in the top-right corner.
 * Start must run first, because it creates every view and array that set_text_below_toggleBtn and
 * set_btn_hover use. Each layout places its content only through top padding derived from the
 * window height, so the rows line up only when all layouts share the same top-left origin.
 * Touching an icon dims it through set_btn_hover, and the reset_alpha handler restores it later.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratia.makemutecamera.R;

public class Main_ui_operation {
	//layouts
	public LinearLayout bg_LinearLayout;
	public LinearLayout firstIcon_LinearLayout;
	public LinearLayout firstName_LinearLayout;
	public LinearLayout first_iconDeleteBtns_LinearLayout;
	public LinearLayout first_plusBtn_LinearLayout;
	public LinearLayout secondIcon_LinearLayout;
	public LinearLayout secondName_LinearLayout;
	public LinearLayout second_iconDeleteBtns_LinearLayout;
	public LinearLayout second_plusBtn_LinearLayout;
	public LinearLayout toggleBtn_LinearLayout;
	public LinearLayout helpBtn_LinearLayout;
	public ImageView bgView;
	//imageviews
	public ImageView[] iconViews;
	/**
	 * nameTvs and the three per-icon arrays each hold 6 slots. Indexes 0 to 2 are the first row
	 * and 3 to 5 the second, and the same index in each array refers to the same slot.
	 */
	public ImageView[] icon_deleteViews;
	public ImageView[] icon_plusViews;
	public ImageView toggleBtn_iv;
	//textviews
	public TextView[] nameTvs;
	public TextView msg_tv;
	//help button
	public ImageView helpBtn;
	
	//empty views to use as "empty space"
	ImageView emptyView1;
	ImageView emptyView2;
	ImageView emptyView3;
	ImageView emptyView4;
	ImageView emptyView5;
	ImageView emptyView6;
	ImageView emptyView7;
	ImageView emptyView8;
	ImageView emptyView9;
	ImageView emptyView10;
	ImageView emptyView11;
	ImageView emptyView12;
	ImageView emptyView13;
	ImageView emptyView14;
	ImageView emptyView15;
	ImageView emptyView16;
	ImageView emptyView17;
	
	//general temp_variables
	Bitmap temp_bit1;
	
	//reset alpha of the touched view
	@SuppressLint("HandlerLeak")
	Handler reset_alpha=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Handler() with no arguments binds to the Looper of the thread that creates this
			// object, so the object must be constructed on a thread with a Looper, and the reset
			// runs on that thread. If msg.obj is not a View, the cast throws, the exception is
			// swallowed and the alpha stays as it was.
			try {
				((View)(msg.obj)).setAlpha(0.999f);
			} catch (Exception e) {}
		}
	};
	
	/**
	 * Window sizes are in pixels. Most dimensions below are fixed fractions of win_height; the
	 * toggle and message widths come from dp, and the help button comes from win_width. With
	 * win_height 2260, upper_areaH = 2260*10.6/22.6 = 1060 px.
	 */
	@SuppressLint("RtlHardcoded")
	public void Start(Context context,int win_height,int win_width,int win_dpi) {
		//upper area height
		int upper_areaH=(int) (win_height*10.6f/22.6f);
		//bg
		bg_LinearLayout=new LinearLayout(context);
		bgView=new ImageView(context);
		bg_LinearLayout.addView(bgView,new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		
		//-------------------------------------------------------first 3 icons-------------------------------------------------------------		
		//first 3 icons layout
		firstIcon_LinearLayout=new LinearLayout(context);
		firstIcon_LinearLayout.setGravity(Gravity.CENTER|Gravity.TOP);
		firstIcon_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		firstIcon_LinearLayout.setPadding(0, upper_areaH, 0, 0);
		//set icon size
		int iconH=(int) (win_height*1.5f/18.8f);
		int iconW=iconH;
		int gap_Icons=(int) (iconW*1.05f);

		//set views
		iconViews=new ImageView[6];
		iconViews[0]=set_button_iv(context, iconH, iconW, R.drawable.sampleicon,255);
		iconViews[1]=set_button_iv(context, iconH, iconW, R.drawable.sampleicon,255);
		iconViews[2]=set_button_iv(context, iconH, iconW, R.drawable.sampleicon,255);
		emptyView1=new ImageView(context);
		emptyView2=new ImageView(context);
				
		//add views
		firstIcon_LinearLayout.addView(iconViews[0], iconW, iconH);
		firstIcon_LinearLayout.addView(emptyView1, gap_Icons, iconH);
		firstIcon_LinearLayout.addView(iconViews[1], iconW, iconH);
		firstIcon_LinearLayout.addView(emptyView2, gap_Icons,iconH);
		firstIcon_LinearLayout.addView(iconViews[2], iconW, iconH);
		//-----------------------------------------first 3 icons
		
		//first 3 name Tvs layout
		firstName_LinearLayout=new LinearLayout(context);
		firstName_LinearLayout.setGravity(Gravity.CENTER|Gravity.TOP);
		firstName_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Labels start directly below the icons: 1060 + 180 = 1240 in the example.
		firstName_LinearLayout.setPadding(0, upper_areaH+iconH, 0, 0);
		
		//spacer views
		emptyView3=new ImageView(context);
		emptyView4=new ImageView(context);
		
		//set views
		nameTvs=new TextView[6];
		// A label's max width is iconW while its cell is the wider nameTv_width, so text is
		// centered in a box slightly wider than the icon.
		nameTvs[0]=set_name_tv(context,iconW,0.7f,win_dpi);
		nameTvs[1]=set_name_tv(context,iconW,0.7f,win_dpi);
		nameTvs[2]=set_name_tv(context,iconW,0.7f,win_dpi);
		
		// nameTv_width plus gap_nameTv works out to iconW plus gap_Icons, give or take rounding:
		// 217 + 151 = 368 against 180 + 189 = 369. That keeps each label centered under its icon
		// even though labels are wider. In the example, nameTv_height = (int)96.17 = 96.
		int nameTv_height=(int) (win_height*0.8f/18.8);
		int nameTv_width=iconW+(int) (0.2f*gap_Icons);
		int gap_nameTv=(int)(0.8f*gap_Icons);
		firstName_LinearLayout.addView(nameTvs[0], nameTv_width,nameTv_height);
		firstName_LinearLayout.addView(emptyView3, gap_nameTv, nameTv_height);
		firstName_LinearLayout.addView(nameTvs[1], nameTv_width, nameTv_height);
		firstName_LinearLayout.addView(emptyView4, gap_nameTv, nameTv_height);
		firstName_LinearLayout.addView(nameTvs[2], nameTv_width, nameTv_height);
		//-----------------------------------------first 3 name
		
		//first 3 delete Btns layout
		first_iconDeleteBtns_LinearLayout=new LinearLayout(context);
		first_iconDeleteBtns_LinearLayout.setGravity(Gravity.CENTER|Gravity.TOP);
		first_iconDeleteBtns_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// This uses the same padding and cell sizes as the first icon row, so each delete button
		// sits exactly over its icon. The plus row below repeats this.
		first_iconDeleteBtns_LinearLayout.setPadding(0, upper_areaH, 0, 0);
		
		//set views
		icon_deleteViews=new ImageView[6];
		for (int n = 0; n < 3; n++) {
			icon_deleteViews[n]=set_button_iv(context, iconH, iconW, R.drawable.delete_icon,255);
		}
		emptyView9=new ImageView(context);
		emptyView10=new ImageView(context);
		first_iconDeleteBtns_LinearLayout.addView(icon_deleteViews[0], iconW, iconH);
		first_iconDeleteBtns_LinearLayout.addView(emptyView9, gap_Icons, iconH);
		first_iconDeleteBtns_LinearLayout.addView(icon_deleteViews[1], iconW, iconH);
		first_iconDeleteBtns_LinearLayout.addView(emptyView10, gap_Icons, iconH);
		first_iconDeleteBtns_LinearLayout.addView(icon_deleteViews[2], iconW, iconH);
		//-----------------------------------------first 3 delete Btns layout
		
		//first 3 plus Btns layout
		first_plusBtn_LinearLayout=new LinearLayout(context);
		first_plusBtn_LinearLayout.setGravity(Gravity.CENTER|Gravity.TOP);
		first_plusBtn_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		first_plusBtn_LinearLayout.setPadding(0, upper_areaH, 0, 0);
		
		//set views
		icon_plusViews=new ImageView[6];
		for (int n = 0; n < 3; n++) {
			icon_plusViews[n]=set_button_iv(context, iconH, iconW, R.drawable.plus_icon2,255);
		}
		emptyView13=new ImageView(context);
		emptyView14=new ImageView(context);
		first_plusBtn_LinearLayout.addView(icon_plusViews[0], iconW, iconH);
		first_plusBtn_LinearLayout.addView(emptyView13, gap_Icons, iconH);
		first_plusBtn_LinearLayout.addView(icon_plusViews[1], iconW, iconH);
		first_plusBtn_LinearLayout.addView(emptyView14, gap_Icons, iconH);
		first_plusBtn_LinearLayout.addView(icon_plusViews[2], iconW, iconH);
		//-----------------------------------------first 3 plus Btns layout
		
		int gap_between_lines=(int) (win_height*0.6f/18.8);
		//--------------------------------------------------------second 3 icons-------------------------------------------------------------
		secondIcon_LinearLayout=new LinearLayout(context);
		secondIcon_LinearLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
		secondIcon_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		secondIcon_LinearLayout.setPadding(0,upper_areaH+iconH+nameTv_height+gap_between_lines, 0, 0);
		//set views
		iconViews[3]=set_button_iv(context, iconH, iconW, R.drawable.sampleicon,255);
		iconViews[4]=set_button_iv(context, iconH, iconW, R.drawable.sampleicon,255);
		iconViews[5]=set_button_iv(context, iconH, iconW, R.drawable.sampleicon,255);
		emptyView5=new ImageView(context);
		emptyView6=new ImageView(context);
		
		//add views
		secondIcon_LinearLayout.addView(iconViews[3], iconW, iconH);
		secondIcon_LinearLayout.addView(emptyView5, gap_Icons, iconH);
		secondIcon_LinearLayout.addView(iconViews[4], iconW, iconH);
		secondIcon_LinearLayout.addView(emptyView6, gap_Icons, iconH);
		secondIcon_LinearLayout.addView(iconViews[5], iconW, iconH);
		//-----------------------------------------second 3 icons
		
		//second 3 name Tvs layout
		secondName_LinearLayout=new LinearLayout(context);
		secondName_LinearLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
		secondName_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Second-row labels start one icon height below the second icon row: 1408 + 180 = 1588 in
		// the example.
		secondName_LinearLayout.setPadding(0, upper_areaH+iconH+nameTv_height+gap_between_lines+iconH, 0, 0);
		//spacer views
		emptyView7=new ImageView(context);
		emptyView8=new ImageView(context);
		//set views
		nameTvs[3]=set_name_tv(context,iconW,0.7f,win_dpi);
		nameTvs[4]=set_name_tv(context,iconW,0.7f,win_dpi);
		nameTvs[5]=set_name_tv(context,iconW,0.7f,win_dpi);
		
		secondName_LinearLayout.addView(nameTvs[3], nameTv_width,nameTv_height);
		secondName_LinearLayout.addView(emptyView7, gap_nameTv, nameTv_height);
		secondName_LinearLayout.addView(nameTvs[4], nameTv_width, nameTv_height);
		secondName_LinearLayout.addView(emptyView8, gap_nameTv, nameTv_height);
		secondName_LinearLayout.addView(nameTvs[5], nameTv_width, nameTv_height);
		
		//-----------------------------------------second 3 name
		
		//second 3 delete Btns layout
		second_iconDeleteBtns_LinearLayout=new LinearLayout(context);
		second_iconDeleteBtns_LinearLayout.setGravity(Gravity.CENTER|Gravity.TOP);
		second_iconDeleteBtns_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		second_iconDeleteBtns_LinearLayout.setPadding(0, upper_areaH+iconH+nameTv_height+gap_between_lines, 0, 0);
		
		//set views
		for (int n = 3; n < 6; n++) {
			icon_deleteViews[n]=set_button_iv(context, iconH, iconW, R.drawable.delete_icon,255);
		}
		emptyView11=new ImageView(context);
		emptyView12=new ImageView(context);
		second_iconDeleteBtns_LinearLayout.addView(icon_deleteViews[3], iconW, iconH);
		second_iconDeleteBtns_LinearLayout.addView(emptyView11, gap_Icons, iconH);
		second_iconDeleteBtns_LinearLayout.addView(icon_deleteViews[4], iconW, iconH);
		second_iconDeleteBtns_LinearLayout.addView(emptyView12, gap_Icons, iconH);
		second_iconDeleteBtns_LinearLayout.addView(icon_deleteViews[5], iconW, iconH);
		//-----------------------------------------second 3 delete Btns layout
		

		//second 3 plus Btns layout
		second_plusBtn_LinearLayout=new LinearLayout(context);
		second_plusBtn_LinearLayout.setGravity(Gravity.CENTER|Gravity.TOP);
		second_plusBtn_LinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		second_plusBtn_LinearLayout.setPadding(0, upper_areaH+iconH+nameTv_height+gap_between_lines, 0, 0);
		
		//set views
		for (int n = 3; n < 6; n++) {
			icon_plusViews[n]=set_button_iv(context, iconH, iconW, R.drawable.plus_icon2,255);
		}
		emptyView15=new ImageView(context);
		emptyView16=new ImageView(context);
		second_plusBtn_LinearLayout.addView(icon_plusViews[3], iconW, iconH);
		second_plusBtn_LinearLayout.addView(emptyView15, gap_Icons, iconH);
		second_plusBtn_LinearLayout.addView(icon_plusViews[4], iconW, iconH);
		second_plusBtn_LinearLayout.addView(emptyView16, gap_Icons, iconH);
		second_plusBtn_LinearLayout.addView(icon_plusViews[5], iconW, iconH);
		//-----------------------------------------second 3 plus Btns layout
		
		int toggle_up_padding=(int) (win_height*3.4f/21.6f);
		//toggle btn
		toggleBtn_LinearLayout=new LinearLayout(context);
		toggleBtn_LinearLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
		toggleBtn_LinearLayout.setOrientation(LinearLayout.VERTICAL);
		toggleBtn_LinearLayout.setPadding(0, toggle_up_padding, 0, 0);
		
		//btn
		int toggleW=dp_to_px(110,win_dpi);
		int toggleH=(int) (toggleW*55f/124f);
		toggleBtn_iv=set_button_iv(context, toggleH, toggleW, R.drawable.toggle_off,	255);
		
		emptyView17=new ImageView(context);
		
		int msg_tv_width=dp_to_px(300,win_dpi);
		// Uses the second set_name_tv overload: 10.75 sp text on 2 lines, capped at msg_tv_width
		// (900 px at 480 dpi). The text stays empty until set_text_below_toggleBtn fills it.
		msg_tv=set_name_tv(context, 0.6f, win_dpi, 10.75f, 2,msg_tv_width);
		msg_tv.setText("");
				
		toggleBtn_LinearLayout.addView(toggleBtn_iv, toggleW, toggleH);
		toggleBtn_LinearLayout.addView(emptyView17,toggleW,(int) (win_height*1.4f/21.6f));
		toggleBtn_LinearLayout.addView(msg_tv, msg_tv_width, (int) (win_height*1.1f/21.6f));
		
		//help button
		helpBtn_LinearLayout=new LinearLayout(context);
		helpBtn_LinearLayout.setGravity(Gravity.RIGHT|Gravity.TOP);
		// A right padding of 1% of win_width keeps the button off the edge. At 1080 px wide, the
		// button is 129 by 154 px with 10 px of padding.
		helpBtn_LinearLayout.setPadding(0, 0, (int)(0.01f*win_width), 0);
		int help_btn_w=(int) ((0.12f)*win_width);
		int help_btn_h=(int) (1.2f*help_btn_w);
		helpBtn=set_button_iv(context, help_btn_h, help_btn_w, R.drawable.help4,255);
		helpBtn_LinearLayout.addView(helpBtn,help_btn_w,help_btn_h);
		
		//set all buttons invisible
		for (int n = 0; n < iconViews.length; n++) {
			iconViews[n].setVisibility(View.INVISIBLE);
			icon_plusViews[n].setVisibility(View.INVISIBLE);
			icon_deleteViews[n].setVisibility(View.INVISIBLE);
			nameTvs[n].setVisibility(View.INVISIBLE);
		}
		
		//onTouch
		for (int n = 0; n < iconViews.length; n++) {
			// Returning false leaves the event to the view's own handling, such as a click
			// listener. The ACTION_UP that restores alpha reaches this listener only if that
			// handling consumes the ACTION_DOWN.
			iconViews[n].setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					set_btn_hover(view, event);
					return false;
				}
			});
		}
	}

	/**
	 * Needs msg_tv from Start, and picks one of two string resources depending on is_mute.
	 */
	public void set_text_below_toggleBtn(Context context,boolean is_mute){
		if (is_mute) {
			msg_tv.setText(context.getString(R.string.toggle_below_msg_on));
		}else {
			msg_tv.setText(context.getString(R.string.toggle_below_msg_off));
		}
	}
	
	/**
	 * Decodes the drawable at full size, then scales it with filtering to exactly width by height,
	 * so the bitmap already matches the cell it is added to later. The int setAlpha is the 0 to
	 * 255 image alpha, where 255 is opaque. temp_bit1 keeps a reference to the most recently
	 * decoded full-size bitmap.
	 */
	ImageView set_button_iv(Context context,int height,int width,int drawable,int alpha){
		temp_bit1=BitmapFactory.decodeResource(context.getResources(), drawable);
		Bitmap temp_bit2=Bitmap.createScaledBitmap(temp_bit1, width, height, true);
		ImageView this_iv=new ImageView(context);
		this_iv.setImageBitmap(temp_bit2);
		this_iv.setAlpha(alpha);
		return this_iv;
	}
	
	/**
	 * Builds a one-line, centered, dark gray label with 11 sp text, placeholder text and the given
	 * alpha, no wider than iconW.
	 */
	TextView set_name_tv(Context context,int iconW,float alpha,int win_dpi){
		TextView name_tv=new TextView(context);
		name_tv.setText("nothing");
		name_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
		name_tv.setGravity(Gravity.CENTER);
		name_tv.setMaxWidth(iconW);
		name_tv.setLines(1);
		name_tv.setAlpha(alpha);
		name_tv.setTextColor(Color.DKGRAY);
		return name_tv;
	}
	
	/**
	 * Works like the label builder above, but the caller sets text size, line count and max width.
	 */
	TextView set_name_tv(Context context,float alpha,int win_dpi,float txtSize_sp,int max_lines,int maxW){
		TextView name_tv=new TextView(context);
		name_tv.setText("nothing");
		name_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize_sp);
		name_tv.setGravity(Gravity.CENTER);
		name_tv.setMaxWidth(maxW);
		name_tv.setLines(max_lines);
		name_tv.setAlpha(alpha);
		name_tv.setTextColor(Color.DKGRAY);
		return name_tv;
	}
	/**
	 * Converts dp to px at win_dpi/160 pixels per dp. Dividing in float keeps fractional
	 * densities, and only the final result is truncated: 110 dp at 240 dpi gives 1.5*110 = 165 px.
	 */
	int dp_to_px(float dp,int win_dpi){
		//px/dpi=dp/160
		return (int)((float)win_dpi/160*dp);
	}
	
	/**
	 * Dims the touched icon on press and restores it 200 ms after release through reset_alpha.
	 */
	void set_btn_hover(View view,MotionEvent event){
		// A new Message is built for each event because its obj carries the touched view to
		// reset_alpha.
		Message msg=new Message();
		msg.obj=view;
		// On press, every icon first goes back to 0.999, so only the pressed icon ends up dimmed
		// to 0.3, even if an earlier release is still waiting in the queue.
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			for (int n = 0; n < iconViews.length; n++) {
				iconViews[n].setAlpha(0.999f);
			}
			view.setAlpha(0.3f);
		}
		// On release, the alpha is restored 200 ms later on the handler's thread, not at once.
		if (event.getAction()==MotionEvent.ACTION_UP) {
			reset_alpha.sendMessageDelayed(msg, 200);
		}
	}
}
