/*
 * Shows the game rules by reading a text asset chosen by the device language and turning it into
 * views inside introductionLabel. The text is a series of sections, each starting with the marker
 * ##@@## and one level digit from 1 to 9; addText renders the first section and recurses on the
 * rest. Level 1 becomes a large title and level 2 a boxed label with a heading. Deeper levels
 * become body text, indented by level, inside the current box.
 */
package com.norvino.black.jack.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.happysky.blackjack.R;
import com.norvino.black.jack.util.DisplayParams;
import com.norvino.black.jack.util.DisplayUtil;
import com.norvino.black.jack.util.FileUtil;
import com.norvino.black.jack.widget.JustifyTextView;

public class RuleActivity extends BaseActivity {

	/**
	 * Section marker; the single character after it is the level digit, so marker plus digit spans
	 * seven characters.
	 */
	private static final String JIBIE_PRE = "##@@##";
	private RelativeLayout container;
	private LinearLayout introductionLabel;
	private RelativeLayout titleLabel;

	/**
	 * Indent in pixels per level ordinal: the shorter screen side divided by 320 as a float, e.g.
	 * 1080 gives 3.375.
	 */
	private float ratio;

	private void addBigTitle(String bigTitle) {
		TextView tv1 = new TextView(this);
		tv1.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		tv1.setTextColor(getResources().getColor(android.R.color.white));
		tv1.setTextSize(30);
		tv1.setText(bigTitle.replace("\n", ""));
		introductionLabel.addView(tv1);
	}

	private void addContent(LinearLayout linearLayout, String content,
			NumberedOption level) {
		// At 200 characters or more, every newline is doubled, leaving a blank line between
		// paragraphs.
		if (content.length() >= 200) {
			content = content.replace("\n", "\n\n");
		}
		// content must be non-empty, since its last character is read. A block under 30 characters
		// that ends in a newline loses it, and any block without one gains one, e.g. "Hit\n"
		// becomes "Hit".
		if (content.charAt(content.length() - 1) == '\n'
				&& content.length() < 30) {
			content = content.substring(0, content.length() - 1);
		} else if (content.charAt(content.length() - 1) != '\n') {
			content = content + "\n";
		}

		// Length is tested after the newline changes, so a 29-character block that gained a
		// newline uses JustifyTextView.
		if (content.length() < 30) {
			TextView tv1 = new TextView(this, null);
			// Text size drops and left indent grows with the level's ordinal in NumberedOption;
			// the indent is the ordinal times ratio.
			tv1.setTextSize(30 - level.ordinal());
			tv1.setText(content);
			tv1.setLineSpacing(10, 1);
			tv1.setTextColor(getResources().getColor(android.R.color.white));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins((int) (level.ordinal() * ratio), 0, 0, 0);
			linearLayout.addView(tv1, lp);
		} else {
			JustifyTextView justifyTextView = new JustifyTextView(this, null);
			justifyTextView.setTextSize(30 - level.ordinal());
			justifyTextView.setText(content);
			justifyTextView.setLineSpacing(10, 1);
			justifyTextView
					.setTextColor(getResources().getColor(android.R.color.white));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins((int) (level.ordinal() * ratio), 0, 0, 0);
			linearLayout.addView(justifyTextView, lp);
		}
	}

	/**
	 * Renders one section, then recurses on the text from the next marker, so recursion depth
	 * equals the number of sections. Level ONE adds a big title, TWO opens a new label box that the
	 * following sections fill, and other levels go into the current box, which is created when it
	 * is null.
	 */
	private void addText(String content, LinearLayout hostContainer) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		String nextJibieText = nextJibieText(content);
		try {

			int nextIndex = -1;
			NumberedOption jibie = getJibie(nextJibieText);
			nextIndex = nextJibieText.indexOf(JIBIE_PRE);
			switch (jibie) {
			case ONE:
				// Drops the marker and its digit, e.g. "##@@##1Rules\n" leaves "Rules\n", whose
				// newline addBigTitle then removes.
				addBigTitle(nextJibieText.replace(
						nextJibieText.substring(nextIndex,
								nextIndex + JIBIE_PRE.length() + 1), ""));
				// Passing null makes the first body section after a title open a fresh box.
				addText(removeLastText(content), null);
				break;
			case TWO:

				LinearLayout hostContainer2 = generateLabel();

				TextView tv1 = new TextView(this);
				tv1.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				tv1.setTextColor(getResources().getColor(android.R.color.white));
				tv1.setTextSize(25);
				tv1.setText(nextJibieText.replace(
						nextJibieText.substring(nextIndex,
								nextIndex + JIBIE_PRE.length() + 1), "")
						.replace("\n", ""));
				hostContainer2.addView(tv1);

				introductionLabel.addView(hostContainer2);

				// Body sections that follow go into this box until the next level-1 or level-2
				// section.
				addText(removeLastText(content), hostContainer2);
				break;
			default:
				if (hostContainer == null) {
					hostContainer = generateLabel();
					introductionLabel.addView(hostContainer);
				}
				addContent(hostContainer, nextJibieText.replace(
						nextJibieText.substring(nextIndex,
								nextIndex + JIBIE_PRE.length() + 1), ""),
						jibie);
				addText(removeLastText(content), hostContainer);
				break;

			}
		} catch (Exception e) {
			// Any exception, such as an unknown level digit, is only logged and ends the
			// recursion, so no later section is rendered.
			e.printStackTrace();
		}
	}

	/**
	 * Padding comes from dip2px of 20 at the screen density and is applied on top and left only.
	 * Each vertical margin is half of it rounded half up, e.g. padding 61 gives 31.
	 */
	private LinearLayout generateLabel() {
		int padding = DisplayUtil.dip2px(20,
				DisplayParams.getInstance(this).density);
		LinearLayout hostContainer = new LinearLayout(this);
		LinearLayout.LayoutParams lp_label = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp_label.topMargin = (int) (padding / 2.0f + 0.5);
		lp_label.bottomMargin = (int) (padding / 2.0f + 0.5);
		hostContainer.setOrientation(LinearLayout.VERTICAL);
		hostContainer.setBackgroundResource(R.drawable.normal_background_label);
		hostContainer.setPadding(padding, padding, 0, 0);
		hostContainer.setLayoutParams(lp_label);
		return hostContainer;
	}

	/**
	 * Only the digits 1 to 9 map to a level. Any other character, or no marker, throws, and a
	 * marker at the very end throws from substring.
	 */
	private NumberedOption getJibie(String text) throws Exception {
		if (!text.contains(JIBIE_PRE)) {
			throw new Exception();
		}
		int first = text.indexOf(JIBIE_PRE);
		String levelDigit = text.substring(first + JIBIE_PRE.length(), first
				+ JIBIE_PRE.length() + 1);
		switch (levelDigit.toCharArray()[0]) {
		case '1':
			return NumberedOption.ONE;
		case '2':
			return NumberedOption.TWO;
		case '3':
			return NumberedOption.THREE;
		case '4':
			return NumberedOption.FOUR;
		case '5':
			return NumberedOption.FIVE;
		case '6':
			return NumberedOption.SIX;
		case '7':
			return NumberedOption.SEVEN;
		case '8':
			return NumberedOption.EIGHT;
		case '9':
			return NumberedOption.NINE;
		}
		throw new Exception();
	}

	/**
	 * The second search starts at index 1 so a marker at index 0 is skipped, e.g.
	 * "##@@##2A##@@##3B" gives "##@@##2A". With no later marker the section runs to the end; with
	 * no marker at all, first is -1 and substring throws.
	 */
	private String nextJibieText(String content) {
		int first = content.indexOf(JIBIE_PRE, 0);
		int second = content.indexOf(JIBIE_PRE, 1);
		if (first != -1 && second != -1) {
			return content.substring(first, second);
		} else if (second == -1) {
			return content.substring(first, content.length());
		}
		return "\n";
	}

	/**
	 * Returns the text from the second marker on, found the same way as in nextJibieText, e.g.
	 * "##@@##3B" from the example there. Otherwise it returns an empty string, which ends the
	 * recursion.
	 */
	private String removeLastText(String content) {
		int first = content.indexOf(JIBIE_PRE, 0);
		int second = content.indexOf(JIBIE_PRE, 1);
		if (first == -1 && second == -1) {
			return "";
		} else if (second == -1) {
			return "";
		}
		return content.substring(second);
	}

	@Override
	protected ViewGroup getContainerLayout() {
		return container;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_rule);
		container = (RelativeLayout) findViewById(R.id.container);
		titleLabel = (RelativeLayout) findViewById(R.id.title_label);

		titleLabel.setOnClickListener(new RuleCloseClickListener(this));

		introductionLabel = (LinearLayout) findViewById(R.id.introduction_label);

		int width = DisplayParams.getInstance(this).getScreenWidth(), height = DisplayParams
				.getInstance(this).getScreenHeight();
		ratio = 1f * (width > height ? height : width) / 320;
		// The language code, such as "de", picks the asset; any language not listed falls back to
		// English.
		String language = getResources().getConfiguration().locale
				.getLanguage();
		if (language.endsWith("de")) {
			String content = FileUtil.readAssetsFile(this,
					"introduction/blackjack_de");
			addText(content, null);
		} else if (language.endsWith("es")) {
			String content = FileUtil.readAssetsFile(this,
					"introduction/blackjack_es");
			addText(content, null);
		} else if (language.endsWith("fr")) {
			String content = FileUtil.readAssetsFile(this,
					"introduction/blackjack_fr");
			addText(content, null);
		} else if (language.endsWith("ru")) {
			String content = FileUtil.readAssetsFile(this,
					"introduction/blackjack_ru");
			addText(content, null);
		} else if (language.endsWith("tr")) {
			String content = FileUtil.readAssetsFile(this,
					"introduction/blackjack_tr");
			addText(content, null);
		} else if (language.endsWith("zh")) {
			String content = FileUtil.readAssetsFile(this,
					"introduction/blackjack_zh");
			addText(content, null);
		} else {
			String content = FileUtil.readAssetsFile(this,
					"introduction/blackjack_en");
			addText(content, null);
		}

	}

}
