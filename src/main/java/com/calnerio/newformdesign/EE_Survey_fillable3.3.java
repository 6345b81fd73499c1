package com.calnerio.newformdesign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

public class EE_Survey_fillable3 extends Activity implements View.OnClickListener{

	ToggleButton CFL13__2_Btn0, CFL13__2_Btn1, CFL13__2_Btn2, CFL13__2_Btn3, CFL13w_BTN1, CFL13w_BTN2,
	CFL13w_BTN3, CFL23w_BTN1,CFL23w_BTN2,CFL23w_BTN3, Faucet_BTN1,
	Faucet_BTN2, Faucet_BTN3, Pipe_BTN1, Pipe_BTN2, Pipe_BTN3, Efficient_BTN1,
	Efficient_BTN2, Efficient_BTN3;

	FormApp app;
	/**
	 * These flags drive the setSelectedState methods. The number suffix matches the method number,
	 * and isCfl0 to isCfl3 feed setSelectedStateCFL13.
	 */
	private boolean isFirst1, isFirst2, isFirst3, isFirst4, isFirst5, isSecond1, isSecond2, isSecond3,isSecond4,
	isSecond5,isThird1, isThird2,isThird3,isThird4, isThird5, isCfl0,isCfl1,isCfl2,isCfl3;

	/**
	 * Shows one of the four buttons as selected by testing the flags in order 0 to 3. If several
	 * flags are true, the lowest number wins. If none is true, no background changes. Each branch
	 * resets the other three buttons, so at most one looks selected.
	 */
	public void setSelectedStateCFL13() {
		if (isCfl0) {
			CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isCfl1) {
			CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isCfl2) {
			CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button);
		} else if (isCfl3) {
			CFL13__2_Btn3.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13__2_Btn0.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn1.setBackgroundResource(R.drawable.radio_button);
			CFL13__2_Btn2.setBackgroundResource(R.drawable.radio_button);
		} 
	}

	/**
	 * This follows the same rule for a three-button group. First beats Second, which beats Third,
	 * and with all three false the group keeps its current backgrounds.
	 */
	public void setSelectedState1() {
		if(isFirst1) {
			CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
			CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond1) {
			CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
			CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird1) {
			CFL13w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			CFL13w_BTN2.setBackgroundResource(R.drawable.radio_button);
			CFL13w_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Same rule as setSelectedState1, using the flags numbered 2.
	 */
	public void setSelectedState2() {
		if(isFirst2) {
			CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
			CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond2) {
			CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
			CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird2) {
			CFL23w_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			CFL23w_BTN2.setBackgroundResource(R.drawable.radio_button);
			CFL23w_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Same rule as setSelectedState1, using the flags numbered 3.
	 */
	public void setSelectedState3() {
		if(isFirst3) {
			Faucet_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
			Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond3) {
			Faucet_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
			Faucet_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird3) {
			Faucet_BTN3.setBackgroundResource(R.drawable.radio_button_selected);	
			Faucet_BTN2.setBackgroundResource(R.drawable.radio_button);
			Faucet_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Same rule as setSelectedState1, using the flags numbered 4.
	 */
	public void setSelectedState4() {
		if(isFirst4) {
			Pipe_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
			Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond4) {
			Pipe_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
			Pipe_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird4) {
			Pipe_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			Pipe_BTN2.setBackgroundResource(R.drawable.radio_button);
			Pipe_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	/**
	 * Same rule as setSelectedState1, using the flags numbered 5.
	 */
	public void setSelectedState5() {
		if(isFirst5) {
			Efficient_BTN1.setBackgroundResource(R.drawable.radio_button_selected);
			Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
			Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
		} 
		else if (isSecond5) {
			Efficient_BTN2.setBackgroundResource(R.drawable.radio_button_selected);
			Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
			Efficient_BTN3.setBackgroundResource(R.drawable.radio_button);
		}
		else if (isThird5) {
			Efficient_BTN3.setBackgroundResource(R.drawable.radio_button_selected);
			Efficient_BTN2.setBackgroundResource(R.drawable.radio_button);
			Efficient_BTN1.setBackgroundResource(R.drawable.radio_button);
		}
	}

	@Override
	public void onClick(View v) {
		// Only these two ids are handled. A click from any other view using this listener does
		// nothing.
		switch (v.getId()) {

		case R.id.next_10_btn:
			getAllData();
			break;

		case R.id.gohome_btn:
			// storeDataPrev runs first, so its work is done before goHome resets Last_formEE3 and
			// starts MainActivity.
			storeDataPrev();
			goHome();
			break;
		}
	}

	public void goHome() {
		app.Last_formEE3 = "";
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		// If MainActivity already runs in this task, this flag returns to it and finishes every
		// activity above it, this screen included. This method never calls finish() itself.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
