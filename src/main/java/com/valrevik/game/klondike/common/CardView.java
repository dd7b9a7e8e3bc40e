/*
 * ImageView that draws one playing card or an empty slot, loading each image by drawable name at a
 * requested size. The slot, back, hint and gray images are static, so every view shares one copy
 * of each, sized by the first request. onDraw stacks a glow for a selected card, then either the
 * back for a face-down card or the face, inset by hintWidth, with an optional gray overlay.
 */
package com.valrevik.game.klondike.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrevik.ui.view.bitmap.BitmapUtils;
import com.valrevik.enums.BackgroundColor;
import com.valrevik.enums.CardBackStyle;
import com.valrevik.enums.CardStyle;
import com.valrevik.enums.CardType;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class CardView extends ImageView {

	public static final double ASPECT_RATIO_X = 0.71591;
	public static final double ASPECT_RATIO_Y = 1.396825;
	
	private BackgroundColor backgroundEnum;
	private CardType cardType;
	private CardStyle cardStyle;
	/**
	 * While null, a face-down card draws the shared back named by cardBackName.
	 */
	private CardBackStyle cardBackType = null;

	private Bitmap cardImage;
	/**
	 * These names are static, so a setter called on any view changes them for every view.
	 */
	private static String cardBackName = "cardback_bluegrid";
	private static String emptySlotName = "spottableaublack";
	private static String stockSlotName = "spotstockblack";
	private static String foundationSlotName = "spotfoundationblack";
	private static String blackTransparentName = "black_transparent";
	private static String hintGlowName = "hintglow";
	private static Bitmap cardBackBitmap = null;
	private static Bitmap emptyBitmap = null;
	private static Bitmap stockBitmap = null;
	private static Bitmap foundationBitmap = null;
	private static Bitmap hintBitmap = null;
	private static Bitmap grayBitmap = null;

	private boolean gray;
	/**
	 * Both stay zero until set_w and set_h are called. They size the hint, gray and back images
	 * and the face that updateClassic loads.
	 */
	private float cardWidth;
	private float cardHeight;

	private Card card;

	private Rect clipRect;

	/**
	 * cardImage stays null, so onDraw returns at once until setNewCard or updateClassic loads a
	 * face.
	 */
	public CardView(Context context) {
		super(context);
		setCardType(CardType.POKER);
		clipRect = new Rect();
	}

	/**
	 * Any type other than stock or foundation gets the empty-slot image. cardImage then points at
	 * a shared static bitmap.
	 */
	public CardView(CardType cardType, float x, float y, float width, float height, Context context) {
		super(context);
		setCardType(cardType);
		if (cardType == CardType.TYPE_EMPTY)
			cardImage = emptyImage(width, height);
		else if (cardType == CardType.TYPE_STOCK)
			cardImage = stockImage(width, height);
		else if (cardType == CardType.TYPE_FOUNDATION)
			cardImage = foundationImage(width, height);
		else
			cardImage = emptyImage(width, height);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, (int) height);
		layoutParams.gravity = 6;
		setLayoutParams(layoutParams);
		setScaleType(ImageView.ScaleType.FIT_CENTER);
		clipRect = new Rect();
	}

	/**
	 * Adds TYPE_BACKGROUND_SELECT_CARD, which loads the drawable named by backgroundEnum's color
	 * name and keeps the enum. For that type backgroundEnum must be non-null.
	 */
	public CardView(CardType cardType, float x, float y, float width, float height, Context context, BackgroundColor backgroundEnum){
		super(context);
		setCardType(cardType);
		if ( cardType == CardType.TYPE_EMPTY)
			cardImage = emptyImage(width, height);
		else if (cardType == CardType.TYPE_STOCK)
			cardImage = stockImage(width, height);
		else if (cardType == CardType.TYPE_FOUNDATION)
			cardImage = foundationImage(width,height);
		else if (cardType == CardType.TYPE_BACKGROUND_SELECT_CARD){
			cardImage = loadImageByName(backgroundEnum.getColorName(),width,height);
			this.setBackgroundEnum(backgroundEnum);
		}
		else
			cardImage = emptyImage(width, height);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)width, (int)height);
		layoutParams.gravity = 6;
		setLayoutParams(layoutParams);
		setScaleType(ImageView.ScaleType.FIT_CENTER);
		clipRect = new Rect();
	}


	/**
	 * A null card gets the empty-slot image and leaves card and cardStyle null. The style is set
	 * before description runs because description switches on cardStyle.
	 */
	public CardView(Card card, float x, float y, float width, float height, Context context, CardStyle cardStyle) {
		super(context);
		setCardType(CardType.POKER);
		if (card == null)
			cardImage = emptyImage(width, height);
		else {
			setCardStyle(cardStyle);
			cardImage = loadimage(description(card), width, height);
			this.card = card;
		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, (int) height);
		layoutParams.gravity = 6;
		setLayoutParams(layoutParams);
		setScaleType(ImageView.ScaleType.FIT_CENTER);
		layout((int) x, (int) y, (int) (x + width), (int) (y + height));
		clipRect = new Rect();
	}

	/**
	 * Loaded once, larger than the card by hintWidth on each side: a 100 x 140 card gives a 116 x
	 * 156 glow. It keeps that size until invalidateCommonRes clears it.
	 */
	private Bitmap getHintBitmap(Resources resources, String package_name) {
		if (hintBitmap == null) {
			int hintWidth, extraSize;
			hintWidth = hintWidth();
			extraSize = hintWidth * 2;
			hintBitmap = loadimage(resources, hintGlowName, package_name, cardWidth + extraSize, cardHeight + extraSize);
		}
		return hintBitmap;
	}

	/**
	 * With a null style, the shared back is loaded on first use. Names starting with userdefined
	 * are read from the app's private files; other names are loaded as drawables. A non-null style
	 * reloads its label's drawable on every call and stores it in the shared field, so later
	 * null-style calls get that image too.
	 */
	private Bitmap getCardBackBitmap(CardBackStyle cardBackStyle, float  w, float  h)
	{
		if (cardBackBitmap == null) {
			if (cardBackName.startsWith("userdefined")) {
				try {
					cardBackBitmap = BitmapUtils.decodeStreamScaled(getContext().openFileInput(cardBackName), (int) w, (int) h, true);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				cardBackBitmap = loadimage(cardBackName,  w,  h);
			}
		}
		if((cardBackStyle != null) )
			cardBackBitmap = loadimage(cardBackStyle.label, w, h);
		return cardBackBitmap;
	}

	/**
	 * Sized to the card on the first call. invalidateCommonRes does not clear it.
	 */
	private Bitmap getGrayBitmap(Resources resources, String package_name)
	{
		if (grayBitmap == null) {
			grayBitmap = loadimage(resources, blackTransparentName, package_name,cardWidth, cardHeight);
		}
		return grayBitmap;
	}

	/**
	 * Returns the smaller of the two rounded shrink ratios, or 1 when the image already fits. For
	 * example, a 300 x 1000 image requested at 100 x 100 gives ratios 3 and 10, so the result is
	 * 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
		final int height = opt.outHeight;
		final int width = opt.outWidth;
		int ret = 1;
		if (height > reqHeight || width > reqWidth) {
			final int rateh = Math.round((float) height / (float) reqHeight);
			final int ratew = Math.round((float) width / (float) reqWidth);

			ret = rateh < ratew ? rateh : ratew;
		}
		return ret;
	}

	/**
	 * The first pass decodes bounds only, which fills outWidth and outHeight. The second pass
	 * decodes the pixels at the computed sample size.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resourceId, int reqWidth, int reqHeight) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;

		BitmapFactory.decodeResource(resources, resourceId, opt);

		opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
		opt.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(resources, resourceId, opt);
	}

	/**
	 * Glow margin in pixels; getHintBitmap and onDraw both rely on it so the face sits inside the
	 * glow.
	 */
	public static int hintWidth() {
		return 8;
	}

	/**
	 * After this, a view whose cardImage was one of these shared images draws nothing until it
	 * gets a new image, because onDraw skips recycled bitmaps.
	 */
	public static void invalidateCommonRes() {
		if (cardBackBitmap != null) {
			cardBackBitmap.recycle();
			cardBackBitmap = null;
		}
		if (emptyBitmap != null) {
			emptyBitmap.recycle();
			emptyBitmap = null;
		}
		if (stockBitmap != null) {
			stockBitmap.recycle();
			stockBitmap = null;
		}
		if (foundationBitmap != null) {
			foundationBitmap.recycle();
			foundationBitmap = null;
		}
		if (hintBitmap != null) {
			hintBitmap.recycle();
			hintBitmap = null;
		}
	}

	/**
	 * Returns null when no drawable has that name, and returns the unscaled bitmap when w or h is
	 * not positive. When scaling hands back the same object, a copy is made so the caller holds a
	 * bitmap separate from the drawable's.
	 */
	public static Bitmap loadimage(Resources resources, String resName, String package_name, float w, float h) {
		Bitmap drawableBitmap = BitmapUtils.loadDrawable(resources, resName, package_name);
		if (drawableBitmap == null)
			return null;
		if (w > 0 && h > 0) {
			Bitmap bitmap = BitmapUtils.scaleBitmap(drawableBitmap, (int) w, (int) h);
			if (drawableBitmap == bitmap) {
				bitmap = drawableBitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
			return bitmap;
		}
		return drawableBitmap;
	}

	private void setCardStyle(CardStyle cardStyle) {this.cardStyle = cardStyle;}

	/**
	 * Builds the drawable name of the face from suit letter, rank and a style suffix. For example,
	 * suit 2 with rank 12 in NEW2 gives h12_2_104x145_sharp50__new3b. A null cardStyle makes the
	 * style switch throw.
	 */
	public String description(Card card) {
		String s = null;
		String show_figure;
		String ret;
		// A rank or suit of -1 skips the face lookup and returns a fixed drawable name.
		if (card.getRank() == -1 || card.getSuit() == -1) {
			show_figure = "cardback_greenpattern";
		} else {
			// suit index 0..3 maps to clubs, diamonds, hearts, spades
			switch (card.getSuit()) {
			case 0:
				s = "c";
				break;
			case 1:
				s = "d";
				break;
			case 2:
				s = "h";
				break;
			case 3:
				s = "s";
				break;
			default:
				s = "Unknown";
				break;
			}
			String sub;
			switch (card.getRank()) {
			case 1:
				sub = "1";
				break;
			case 11:
				sub = "11";
				break;
			case 12:
				sub = "12";
				break;
			case 13:
				sub = "13";
				break;
			default:
				sub = Integer.toString(card.getRank());
				break;
			}
			// NEW1 uses the _4 variant for every rank. NEW2, NEW3 and NEW4 add _2, _3 or _5 only
			// for ranks 11 to 13.
			switch (cardStyle) {
			case NEW1:
				ret = s + sub + "_4_104x145_sharp50__new3b";
				break;
			case NEW2:
				if (sub.equals("11") || sub.equals("12") || sub.equals("13")) {
					ret = s + sub + "_2_104x145_sharp50__new3b";
				} else {
					ret = s + sub + "_104x145_sharp50__new3b";
				}
				break;
			case NEW3:
				if (sub.equals("11") || sub.equals("12") || sub.equals("13")) {
					ret = s + sub + "_3_104x145_sharp50__new3b";
				} else {
					ret = s + sub + "_104x145_sharp50__new3b";
				}
				break;
			case NEW4:
				if (sub.equals("11") || sub.equals("12") || sub.equals("13")) {
					ret = s + sub + "_5_104x145_sharp50__new3b";
				} else {
					ret = s + sub + "_104x145_sharp50__new3b";
				}
				break;
			default:
				ret = s + sub + "_104x145_sharp50_2";
				break;
			}
			return ret;
		}

		return show_figure;
	}

	/**
	 * w and h matter only while the shared image is still null.
	 */
	public Bitmap emptyImage(float w, float h) {
		if (emptyBitmap == null) {
			emptyBitmap = loadimage(emptySlotName,w,h);
		}
		return emptyBitmap;
	}

	public Bitmap foundationImage(float w, float h)
	{
		if (foundationBitmap == null){
			foundationBitmap = loadimage(foundationSlotName, w, h);
		}
		return foundationBitmap;
	}

	public BackgroundColor getBackgroundEnum() {
		return this.backgroundEnum;
	}

	public CardType getCardType() {
		return cardType;
	}

	public Card getCard() {
		return card;
	}

	public CardBackStyle getCardBackType() {
		return cardBackType;
	}

	public CardStyle getCardStyle() {
		return cardStyle;
	}
	public float get_h() { return cardHeight; }

	public float get_w() { return cardWidth; }

	public float hash() {
		return card.getIndex();
	}
	public boolean isEqual(Card card) {
		return this.card.isSameCard(card);
	}
	public boolean isEqual(CardView cardIcon) {
		return this.card.isSameCard(cardIcon.card);
	}

	public boolean isGray() { return gray; }

	public Bitmap loadImageByName(String name, float w, float h) {
		return loadimage(name, w, h);
	}
	public Bitmap loadimage(String name, float w, float h) {
		return loadimage(getResources(), name, getContext().getPackageName(),w,h);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (cardImage == null || cardImage.isRecycled())
			return;
		canvas.getClipBounds(clipRect);
		Bitmap bitmap;
		bitmap = getHintBitmap(getResources(), getContext().getPackageName());
		if (card != null && card.isSelected()) {
			// The glow is drawn first at the origin, so the inset face covers its middle and only
			// a border shows.
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		// A face-down card draws the back at the origin, without the face inset, and stops.
		if (card != null && !card.isFaceUp())
		{
			Bitmap cardbackBitmap = getCardBackBitmap(getCardBackType(),cardWidth,cardHeight);
			// A user-defined back whose file is missing leaves no bitmap to draw.
			if (cardbackBitmap != null)
				canvas.drawBitmap(cardbackBitmap, 0, 0, null);
			return;
		} else {
			// restoreToCount undoes the translate and clip below so later drawing on this canvas
			// is unaffected.
			int saveCount = canvas.getSaveCount();
			canvas.save();
			if (card != null && card.isSelected()) {
				int padding = hintWidth();
				// For example, a 116 x 156 clip leaves a 100 x 140 face area at offset 8, 8.
				canvas.translate(padding, padding);
				canvas.clipRect(0, 0, clipRect.right - clipRect.left - padding * 2, clipRect.bottom - clipRect.top
						- padding * 2);
			}
			canvas.drawBitmap(cardImage, 0, 0, null);
			if(isGray()) {
				canvas.drawBitmap(getGrayBitmap(getResources(), getContext().getPackageName()), 0, 0, null);
			}
			canvas.restoreToCount(saveCount);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	public void recycle() {
		if (cardImage != null) {
			cardImage.recycle();
			cardImage = null;
		}
	}

	/**
	 * Replaces the shared back for every view and stores the new name. For a name starting with
	 * userdefined, the stream is decoded to cardWidth x cardHeight; otherwise the stream is
	 * ignored and the drawable with that name is loaded.
	 */
	public void setBackImage(Resources resources, String package_name,String name,  InputStream is) {
		if (CardView.cardBackName != name) {
			if (cardBackBitmap != null)
				cardBackBitmap.recycle();
			cardBackBitmap = null;
			CardView.cardBackName = name;
			// The new back loads only once cardWidth and cardHeight are positive; for userdefined
			// names a null stream loads nothing, and the next draw loads it by name.
			if (cardWidth <= 0 || cardHeight <= 0)
				return;
			if (CardView.cardBackName.startsWith("userdefined")) {
				if (is != null) {
					cardBackBitmap = BitmapUtils.decodeStreamScaled(is, (int) cardWidth, (int) cardHeight, true);
				}
			} else {
				cardBackBitmap = loadimage(resources,name,package_name,cardWidth,cardHeight);
			}
		}
	}

	public void setBackgroundEnum(BackgroundColor backgroundColor){
		this.backgroundEnum = backgroundColor;
	}

	public void setCardType(CardType type) {
		this.cardType = type;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public void setCardBackType(CardBackStyle style){
		this.cardBackType = style;
	}

	/**
	 * The old shared bitmap is recycled, so views still holding it as cardImage stop drawing it.
	 * setFoundationImage and setStockImage follow the same steps.
	 */
	public void setEmptyImage(String name, int w, int h) {
		if (CardView.emptySlotName != name) {
			if (emptyBitmap != null)
				emptyBitmap.recycle();
			CardView.emptySlotName = name;
			emptyBitmap = loadimage(name,w,h);
		}
	}
	public void setFoundationImage(String name, int w, int h)
	{
		if (CardView.foundationSlotName != name) {
			if (foundationBitmap != null)
				foundationBitmap.recycle();
			CardView.foundationSlotName = name;
			foundationBitmap = loadimage(name, w, h);
		}
	}

	public void setGray(boolean gray) { this.gray = gray; }

	/**
	 * Recycles the previous face, unless it is a shared slot bitmap, then loads the new one at w x
	 * h. card and cardStyle must be non-null.
	 */
	public void setNewCard(Card card, CardStyle cardStyle, int w, int h){
		if	(cardImage != null && cardImage != emptyBitmap && cardImage != stockBitmap && cardImage != foundationBitmap)
			cardImage.recycle();
		this.card = card;
		this.setCardStyle(cardStyle);
		cardImage = loadimage(description(card), w,h);
	}

	public void setStockImage(String name , int w, int h)
	{
		if (CardView.stockSlotName != name) {
			if (CardView.stockBitmap != null)
				CardView.stockBitmap.recycle();
			CardView.stockSlotName = name;
			CardView.stockBitmap = loadimage(name, w, h);
		}
	}

	public void set_h(float height){ cardHeight = height; }

	public void set_w(float width) { cardWidth = width; }


	public Bitmap stockImage(float w, float h)
	{
		if (CardView.stockBitmap == null){
			CardView.stockBitmap = loadimage(stockSlotName,w,h);
		}
		return stockBitmap;
	}

	/**
	 * Loads the face of the given card at cardWidth x cardHeight but leaves this.card unchanged.
	 * Shared slot images are never recycled here.
	 */
	public void updateClassic(Card card, CardStyle cardStyle) {
		setCardStyle(cardStyle);
		if (cardImage != null && cardImage != emptyBitmap && cardImage != stockBitmap && cardImage != foundationBitmap)
			cardImage.recycle();
		cardImage = loadimage(description(card), cardWidth, cardHeight);
	}
}
