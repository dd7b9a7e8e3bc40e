/*
 * Eighteen prize tiers, each with a money value, a probability band between 0 and 1, and an angle.
 * getRandomTier draws one uniform number and returns the first tier whose band holds it, so a
 * tier's chance equals its band's width. getAngle turns a tier into whole turns plus an offset.
 * Each constant also carries a mutable Step, shared by every user of that tier.
 */
package com.norvino.black.jack.util;

public enum RandomProbabilityUtil {
	Tier1(900,0.998f,1f,20),
	Tier2(250,0.7f,0.75f,20),
	Tier3(650,0.94f,0.958f,20),
	Tier4(200,0.65f,0.7f,20),
	Tier5(750,0.976f,0.986f,20),
	Tier6(400,0.825f,0.85f,20),
	Tier7(800,0.986f,0.996f,20),	
	Tier8(300,0.75f,0.8f,20),	
	Tier9(600,0.92f,0.94f,20),	
	Tier10(150,0.6f,0.65f,20),	
	Tier11(450,0.85f,0.875f,20),
	Tier12(100,0.5f,0.6f,20),
	Tier13(850,0.996f,0.998f,20),
	Tier14(550,0.9f,0.92f,20),
	Tier15(350,0.8f,0.825f,20),
	Tier16(700,0.958f,0.976f,20),
	Tier17(500,0.875f,0.9f,20),
	Tier18(50,0,0.5f,20);
	
	public float angle;
	public float probability1;
	public float probability2;
	public float money;
	
	private static final int MIN_ROUND = 4;
	private static final int MAX_ROUND = 6;
	private static final float HUNDRED_PERCENT = 100.0f;

	private Step step;

	/**
	 * Arguments follow the constant lists: money, lower bound, upper bound, angle.
	 */
	private RandomProbabilityUtil(float money, float prob1, float prob2,float angle){
		this.money = money;
		probability1 = prob1;
		probability2 = prob2;
		this.angle = angle;
	}

	public static float getAngle(RandomProbabilityUtil from){
		int fi = from.ordinal();
		float totalAngle = 0;
		if(fi>0){
			totalAngle+=0.5f*from.angle+0.5f*values()[0].angle;
		}
		// With every angle 20, the offset is ordinal times 20: Tier3 has ordinal 2, giving 10 + 10
		// + 20 = 40, and Tier18 gives 340, so the eighteen tiers span 360.
		for (int i=fi-1;i>0;i--) {
			totalAngle+=values()[i].angle;
		}

		// Math.random is below 1, so this is 4 plus less than 2, truncated to 4 or 5 whole turns.
		int round = (int) (MIN_ROUND + Math.random() * (MAX_ROUND - MIN_ROUND));

		return round * 360 + totalAngle;
	}

	public static RandomProbabilityUtil getRandomTier(){
		float probabilitya = (float)Math.random();
		RandomProbabilityUtil rpu;
		// The bands tile 0 to 1 with shared endpoints, and the earlier test wins: exactly 0.5
		// matches Tier12 before Tier18. Tier18 covers 0 to 0.5, half of all draws, and Tier1 only
		// 0.2 percent.
		if(in(Tier1, probabilitya)){
			rpu= RandomProbabilityUtil.Tier1;
		}else if(in(Tier2, probabilitya)){
			rpu= RandomProbabilityUtil.Tier2;
		}else if(in(Tier3, probabilitya)){
			rpu= RandomProbabilityUtil.Tier3;
		}else if(in(Tier4, probabilitya)){
			rpu= RandomProbabilityUtil.Tier4;
		}else if(in(Tier5, probabilitya)){
			rpu= RandomProbabilityUtil.Tier5;
		}else if(in(Tier6, probabilitya)){
			rpu= RandomProbabilityUtil.Tier6;
		}else if(in(Tier7, probabilitya)){
			rpu= RandomProbabilityUtil.Tier7;
		}else if(in(Tier8, probabilitya)){
			rpu= RandomProbabilityUtil.Tier8;
		}else if(in(Tier9, probabilitya)){
			rpu= RandomProbabilityUtil.Tier9;
		}else if(in(Tier10, probabilitya)){
			rpu= RandomProbabilityUtil.Tier10;
		}else if(in(Tier11, probabilitya)){
			rpu= RandomProbabilityUtil.Tier11;
		}else if(in(Tier12, probabilitya)){
			rpu= RandomProbabilityUtil.Tier12;		
		}else if(in(Tier13, probabilitya)){
			rpu= RandomProbabilityUtil.Tier13;
		}else if(in(Tier14, probabilitya)){
			rpu= RandomProbabilityUtil.Tier14;
		}else if(in(Tier15, probabilitya)){
			rpu= RandomProbabilityUtil.Tier15;
		}else if(in(Tier16, probabilitya)){
			rpu= RandomProbabilityUtil.Tier16;
		}else if(in(Tier17, probabilitya)){
			rpu= RandomProbabilityUtil.Tier17;
		}else if(in(Tier18, probabilitya)){
			rpu= RandomProbabilityUtil.Tier18;
		}else{
			rpu= RandomProbabilityUtil.Tier18;
		}

		return rpu;
	}

	private static boolean in(RandomProbabilityUtil tier,float value){
		if(value>=tier.probability1&&value<=tier.probability2){
			return true;
		}else{
			return false;
		}
	}

	public Step getStep() {
		return step;
	}

	public void setStep(Step step) {
		this.step = step;
	}

	public enum Step {
		STEP1, STEP2
	}
}
