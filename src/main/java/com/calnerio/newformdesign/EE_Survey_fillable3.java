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

/**
 * Implementing View.OnClickListener lets this activity itself be registered as the click handler
 * for its buttons.
 */
public class EE_Survey_fillable3 extends Activity implements View.OnClickListener {

    Button button_next;
    ViewFlipper viewFlipper;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    /**
     * Booleans not given a value here start false by Java's defaults, so isPipe_insulation = false
     * below has the same starting state as the rest.
     */
    private boolean isFaucet_0, isFaucet_1, isFaucet_2, isFaucet_3;
    private boolean isCfl0, isCfl1, isCfl2, isCfl3;
    private boolean isCfl23_0, isCfl23_1, isCfl23_2, isCfl23_3;
    ToggleButton CFL13w_BTN1, CFL13w_BTN2, CFL13w_BTN3;
    ToggleButton Reason_13w_chk1, Reason_13w_chk2;

    ToggleButton CFL23w_BTN1, CFL23w_BTN2, CFL23w_BTN3;
    ToggleButton Reason_23w_chk1, Reason_23w_chk2;

    ToggleButton Efficient_BTN1, Efficient_BTN2, Efficient_BTN3;
    ToggleButton Pipe_BTN1, Pipe_BTN2, Pipe_BTN3;
    ToggleButton Faucet_BTN1, Faucet_BTN2, Faucet_BTN3;

    ToggleButton eff_flow_show_2_btn1, eff_flow_show_2_btn2, eff_flow_show_2_btn3;
    /**
     * eff_flow_show starts as null until assigned, so check for null before reading it.
     */
    String eff_flow_show;
    ToggleButton showerhead_Reason_chk1, showerhead_Reason_chk2;

    ToggleButton eff_flow_show_2_btn0;
    ToggleButton pipe_2_btn0;
    ToggleButton pipe_insulation_2_btn1, pipe_insulation_2_btn2;
    ToggleButton Pipeinsulation_Reason_chk1, Pipeinsulation_Reason_chk2;

    ToggleButton Faucet_Reason_chk1, Faucet_Reason_chk2;

    /**
     * These String fields also start as null, unlike other_text1 to other_text5, temp and chk_str,
     * which start as empty strings.
     */
    String Faucet2, Pipe2, CFL13w, CFL13w2, CFL23w, CFL23w2, Faucet, Pipe, Efficient;

    ToggleButton CFL13__2_Btn0, CFL13__2_Btn1, CFL13__2_Btn2, CFL13__2_Btn3;

    FormApp app;

    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    ImageView goHome_img;

    private boolean isFirst1, isFirst2, isFirst3, isFirst4, isFirst5;
    private boolean isSecond1, isSecond2, isSecond3, isSecond4, isSecond5;
    private boolean isThird1, isThird2, isThird3, isThird4, isThird5;

    private boolean isPipe_insulation = false;

    private int SWIPE_MIN_DISTANCE = 120;
    private int SWIPE_MAX_OFF_PATH = 250;
    private int SWIPE_THRESHOLD_VELOCITY = 200;

    private ToggleButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;

    ToggleButton chk3, chk4, chk5, chk6, chk7;

    private String other_text1 = "";
    private String other_text2 = "";
    private String other_text3 = "";
    private String other_text4 = "";
    private String other_text5 = "";

    ToggleButton other_1, other_2, other_3, other_4, other_5;

    EditText qnt_ed7;

    String temp = "";
    String chk_str = "";

}
