/*
 * Android text field with a clear icon in its right drawable slot, shown only while the field has
 * focus and holds text. Tapping the icon's column empties the field. Every edit copies the last
 * nine characters into Constant.INPUT_TEXT and raises Constant.FLUSH_INPUT. setShakeAnimation
 * attaches a horizontal shake to the field.
 */
package com.tordevia.braincrack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.tordevia.braincrack.utils.Constant;

@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
	/**
	 * 删除按钮的引用
	 */
	private Drawable mClearDrawable;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public MyEditText(Context context) {
		this(context, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public MyEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight
		mClearDrawable = getCompoundDrawables()[2];
		// Without a drawableRight the field takes the same icon that the input layout gives.
		if (mClearDrawable == null)
			mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
		// Bounds are required because setCompoundDrawables draws with the drawable's own bounds;
		// with zero bounds the icon would not show.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

		// Starts hidden, so the icon appears only once the field has focus and text.
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	/**
	 * 用按下的位置来模拟点击清除图标：抬起的位置在
	 * EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间就算点击了图标，竖直方向没有考虑。
	 * 
	 * @param event
	 * @return
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only while the icon is shown; index 2 is the right-hand drawable.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Checks only the horizontal position. Example: with a width of 500, right padding
				// of 20 and an icon 40 wide, an up event with x between 440 and 480 clears the
				// text.
				boolean touchable = event.getX() > (getWidth() - getPaddingRight() - mClearDrawable
						.getIntrinsicWidth()) && (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}
		// The event still goes to EditText, so cursor placement and focus work as usual.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus shows the icon only for non-empty text; losing focus always hides it.
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 * 
	 * @param visible
	 */
	public void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		// Keeps the left, top and bottom drawables and changes only the right slot.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// TextView's constructor calls this before init() has taken the icon.
		if (mClearDrawable != null)
			setClearIconVisible(s.length() > 0);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable editable) {
		// Keeps at most the last nine characters: "1234567890" becomes "234567890", and text of
		// nine or fewer is copied whole.
		Constant.INPUT_TEXT = editable.toString();
		if (editable.length()>=9){
			Constant.INPUT_TEXT=Constant.INPUT_TEXT.substring(editable.length()-9,editable.length());
		}
		
		// Set on every change, even when the trimmed text is the same as before.
		Constant.FLUSH_INPUT = true;
	}

	public void setShakeAnimation() {
		this.setAnimation(shakeAnimation(5));
	}

	public static Animation shakeAnimation(int counts) {
		// Moves from 0 to 10 px on x. CycleInterpolator repeats this counts times within 1000 ms,
		// so setShakeAnimation gives five swings in one second.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
