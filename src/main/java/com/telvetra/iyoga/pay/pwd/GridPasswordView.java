/*
 * Builds a row of passwordLength cells fed by one EditText. The EditText is added as the first
 * child and holds the real text. Every change goes through textWatcher to refreshCells and then to
 * the OnPasswordChangedListener. init reads the styled attributes once, draws the frame and
 * dividers from lineColor and lineWidth, and creates the cells, while the length filter keeps the
 * text no longer than the cell count. passwordVisible decides whether a cell shows the real
 * character or passwordTransformation, setPasswordType picks the keyboard's input type, and
 * onMeasure derives a height that makes cells square when only the width is fixed.
 */
package com.telvetra.iyoga.pay.pwd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;

/**
 * 格子式支付密码输入框：一个不可见的输入框接收按键，每个格子显示一位（默认显示圆点）
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

	private static final int DEFAULT_PASSWORD_LENGTH = 6;
	/**
	 * Text put in each filled cell while the password is hidden, used when the
	 * passwordTransformation attribute is not set.
	 */
	private static final String DEFAULT_TRANSFORMATION = "\u25CF";
	private static final int DEFAULT_TEXT_SIZE_SP = 16;
	private static final int DEFAULT_LINE_COLOR = 0xffcccccc;

	private int textColor;
	private float textSize;
	private int lineColor;
	private int gridColor;
	private int lineWidth;
	/**
	 * Number of cells and maximum text length; init sizes both the cells array and the length
	 * filter from it, so assigning it later would not resize them.
	 */
	private int passwordLength;
	private String passwordTransformation;
	private PasswordType passwordType;

	private EditText inputView;		//实际接收输入的控件
	private TextView[] cells;		//每一位密码的格子
	/**
	 * When true, refreshCells writes each real character into its cell; changed only through
	 * setPasswordVisibility.
	 */
	private boolean passwordVisible = false;
	/**
	 * May be null; afterTextChanged checks for null before calling it.
	 */
	private OnPasswordChangedListener listener;

	public GridPasswordView(Context context) {
		super(context);
		init(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public GridPasswordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Every attribute is read before ta.recycle below; the TypedArray must not be used after
		// that call.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.gridPasswordView);
		textColor = ta.getColor(R.styleable.gridPasswordView_textColor, Color.BLACK);
		// getDimension returns pixels, and the 16sp default is converted to pixels too, so the
		// cells later take the size with COMPLEX_UNIT_PX to avoid a second scaling.
		textSize = ta.getDimension(R.styleable.gridPasswordView_textSize, TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
		lineColor = ta.getColor(R.styleable.gridPasswordView_lineColor, DEFAULT_LINE_COLOR);
		gridColor = ta.getColor(R.styleable.gridPasswordView_gridColor, Color.WHITE);
		// Default is the display density truncated to whole pixels but at least 1, e.g. density
		// 2.75 gives 2 px and density 0.75 gives 1 px.
		lineWidth = ta.getDimensionPixelSize(R.styleable.gridPasswordView_lineWidth,
				Math.max(1, (int) getResources().getDisplayMetrics().density));
		passwordLength = ta.getInt(R.styleable.gridPasswordView_passwordLength, DEFAULT_PASSWORD_LENGTH);
		passwordTransformation = ta.getString(R.styleable.gridPasswordView_passwordTransformation);
		if (passwordTransformation == null) {
			passwordTransformation = DEFAULT_TRANSFORMATION;
		}
		// The attribute holds an enum ordinal, defaulting to 0; it indexes PasswordType.values()
		// directly, so it must be within the enum's range.
		passwordType = PasswordType.values()[ta.getInt(R.styleable.gridPasswordView_passwordType, 0)];
		ta.recycle();

		setOrientation(HORIZONTAL);
		// 外框和格子底色
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(gridColor);
		// One drawable fills the whole view with gridColor and draws the outer frame in lineColor,
		// lineWidth thick.
		bg.setStroke(lineWidth, lineColor);
		setBackgroundDrawable(bg);
		// Padding equal to the stroke width keeps the children inside the frame so they do not
		// paint over it.
		setPadding(lineWidth, lineWidth, lineWidth, lineWidth);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with this as parent only to get layout params, then added explicitly as the
		// first child, ahead of every cell.
		inputView = (EditText) inflater.inflate(R.layout.gridpasswordview, this, false);
		// Caps the text at passwordLength characters, so afterTextChanged sees a length equal to
		// passwordLength only when every cell is filled.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(passwordLength) });
		inputView.addTextChangedListener(textWatcher);
		addView(inputView);

		cells = new TextView[passwordLength];
		for (int i = 0; i < passwordLength; i++) {
			// A divider goes before every cell except the first, giving passwordLength - 1
			// dividers, e.g. 5 for 6 cells.
			if (i > 0) {
				View divider = inflater.inflate(R.layout.pwd_divider, this, false);
				divider.setBackgroundColor(lineColor);
				// Divider width equals lineWidth so the inner lines match the outer frame.
				divider.getLayoutParams().width = lineWidth;
				addView(divider);
			}
			TextView cell = (TextView) inflater.inflate(R.layout.pwd_textview, this, false);
			cell.setTextColor(textColor);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			addView(cell);
			cells[i] = cell;
		}
		// Must run after inputView exists because it sets the input type on it.
		setPasswordType(passwordType);

		// 点击格子时让输入框获得焦点并弹出键盘
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus is requested before showSoftInput because the keyboard attaches to the
				// focused view; SHOW_IMPLICIT asks for it as an implicit request.
				inputView.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 没有指定高度时，按宽度让每个格子成为正方形
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				&& MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			// Total width taken by vertical lines: left and right padding plus passwordLength - 1
			// dividers, i.e. (passwordLength + 1) * lineWidth.
			int lines = (passwordLength + 1) * lineWidth;
			int height = (MeasureSpec.getSize(widthMeasureSpec) - lines) / passwordLength + 2 * lineWidth;
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		// When the height is already exact or the width is not exact, both specs pass through
		// unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Attached to inputView in init; only afterTextChanged does any work.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String psw = s.toString();
			// Cells are redrawn before the listener runs, so they already match the text the
			// listener receives.
			refreshCells();
			if (listener != null) {
				listener.onChanged(psw);
				// onMaxLength follows onChanged for the same text each time it is full; deleting
				// and retyping the last character fires it again.
				if (psw.length() == passwordLength) {
					listener.onMaxLength(psw);
				}
			}
		}
	};

	/** 按当前密码和显示模式刷新格子 */
	private void refreshCells() {
		// Reads the EditText rather than taking a parameter, so both the watcher and
		// setPasswordVisibility can call it.
		String psw = inputView.getText().toString();
		for (int i = 0; i < cells.length; i++) {
			// Cells past the text length are cleared, which also empties them after deletions or
			// clearPassword.
			if (i < psw.length()) {
				cells[i].setText(passwordVisible ? String.valueOf(psw.charAt(i)) : passwordTransformation);
			} else {
				cells[i].setText("");
			}
		}
	}

	@Override
	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void setPassword(String s) {
		// Goes through the EditText, so the watcher refreshes the cells and notifies the listener
		// just as for typed input.
		inputView.setText(s);
	}

	@Override
	public void clearPassword() {
		// Also makes the watcher call onChanged with an empty string when a listener is set.
		inputView.setText("");
	}

	@Override
	public String getPassWord() {
		return inputView.getText().toString();
	}

	@Override
	public void setPasswordVisibility(boolean visible) {
		// Only changes what the cells display; the EditText's input type stays as setPasswordType
		// left it.
		passwordVisible = visible;
		refreshCells();
	}

	@Override
	public void togglePasswordVisibility() {
		setPasswordVisibility(!passwordVisible);
	}

	@Override
	public void setPasswordType(PasswordType type) {
		// Stores the type and changes only the keyboard's input type; what the cells show depends
		// on passwordVisible, not on this type.
		passwordType = type;
		int inputType;
		switch (type) {
		case TEXT:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case TEXTVISIBLE:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			break;
		case TEXTWEB:
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
			break;
		// Every type other than the three text cases gets a numeric password keyboard.
		default:
			inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
			break;
		}
		inputView.setInputType(inputType);
	}

	/**
	 * 密码变化监听：每次变化回调onChanged，输满位数时再回调onMaxLength
	 */
	public interface OnPasswordChangedListener {
		/**
		 * Receives the whole current text after each change, including an empty string after
		 * clearing.
		 */
		void onChanged(String psw);

		/**
		 * Receives the text once its length equals passwordLength.
		 */
		void onMaxLength(String psw);
	}
}
