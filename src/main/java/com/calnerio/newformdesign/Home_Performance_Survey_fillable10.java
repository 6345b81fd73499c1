package com.calnerio.newformdesign;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

/*
 * Declares the activity's widget references, the state flags and the text holders
 * used by the performance survey screens, such as the CFL, faucet, pipe and reason
 * toggles and the swipe settings.
 */
public class Home_Performance_Survey_fillable10 extends Activity implements
		View.OnClickListener {
	ImageView goHome_img;
	ViewFlipper viewFlipper;
	View.OnTouchListener gestureListener;
	Button button_next;
	FormApp app;
	/**
	 * Java starts every one of these flags at false until code sets it.
	 */
	private boolean isFirst1, isSecond1, isThird1, isFirst2, isSecond2,
			isThird2, isFirst3, isSecond3, isThird3, isFirst4, isSecond4,
			isThird4, isFirst5, isSecond5, isThird5, isCfl1, isCfl2, isCfl3,
			isFaucet_1, isFaucet_2, isFaucet_3, isFaucet_0, isCfl23_0,
			isCfl23_1, isCfl23_2, isCfl23_3, isCfl0;

	ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3, CFL23w_BTN1,
			CFL23w_BTN2, CFL23w_BTN3, Faucet_BTN1, Faucet_BTN2, Faucet_BTN3,
			 chk3, chk4, chk5, Pipe_BTN1, Pipe_BTN2, other_1,
			other_2, other_3, other_4, other_5, Pipe_BTN3, chk6, chk7,
			Efficient_BTN1, Efficient_BTN2, Efficient_BTN3, showerhead_Reason_chk1, showerhead_Reason_chk2,
			Reason_13w_chk1, Reason_13w_chk2, Reason_23w_chk1, Reason_23w_chk2,
			Faucet_Reason_chk1, Faucet_Reason_chk2, Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2,
			recommendation_check1, recommendation_check2,
			recommendation_check3;

	EditText qnt_ed7, otherReason_13w_edt;

	private boolean isPipe_insulation=false;
	/**
	 * These start as "", so appending them to text never yields the word "null". Pipe2, Faucet2,
	 * CFL13w2 and CFL23w2 have no initializer and stay null until assigned, so reads before
	 * assignment must allow for null.
	 */
	String chk_str = "", CFL13w = "", CFL23w = "", Faucet = "", Pipe = "",
			Efficient = "",Pipe2,Faucet2,CFL13w2,CFL23w2;

	private GestureDetector gestureDetector;
	private int SWIPE_MIN_DISTANCE = 120;
	private int SWIPE_MAX_OFF_PATH = 250;
	private int SWIPE_THRESHOLD_VELOCITY = 200;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	String temp = "";
	/**
	 * Starting at "" rather than null means equality checks and concatenation work before any text
	 * is entered.
	 */
	private String other_text1 = "", other_text2 = "", other_text3 = "", other_text4 = "", other_text5 = "";

	ToggleButton eff_flow_show_3_btn0, eff_flow_show_3_btn1, eff_flow_show_3_btn2, eff_flow_show_3_btn3_new;
	private ToggleButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12;
	ToggleButton pipe_3_btn0, pipe_insulation_2_btn0, pipe_insulation_3_btn1, pipe_insulation_3_btn2;
	/**
	 * No initializer, so this is null until assigned.
	 */
	String eff_flow_show;

}
