package com.alvotra.rss.cards;

/**
 * Constant order matters. getType returns ordinal(), and the codes in fromCode equal these
 * ordinals.
 */
public enum TemplateType {
	/**
	 * No template.
	 */
	NOTUSED_TEMPLATE_CARD,	
	/**
	 * three-game card
	 */
	TEMPLATE_THREE_GAME_CARD,
	
	/**
	 * three-book card
	 */
	TEMPLATE_THREE_BOOK_CARD,	

	/**
	 * one-book card
	 */
	TEMPLATE_ONE_BOOK_CARD,	
	
	/**
	 * four-news card
	 */
	TEMPLATE_FOUR_NEWS_CARD,
	
	/**
	 * three-news card
	 */
	TEMPLATE_THREE_NEWS_CARD,	

	/**
	 * two-news card
	 */
	TEMPLATE_TWO_NEWS_CARD,	

	/**
	 * one-news card
	 */
	TEMPLATE_ONE_NEWS_CARD,
	
	/**
	 * live football schedule card
	 */
	TEMPLATE_LIVEFOOTBALL,
	
	/**
	 * Control card
	 */
	TEMPLATE_CONTROL,
	
	/**
	 * live football clip card
	 */
	TEMPLATE_LIVEFOOTBALL_CLIP,
	
	/**
	 * ads card
	 */
	TEMPLATE_ADS_CARD;	
	
	/**
	 * Must equal the number of constants, 12 at present. Update it whenever a constant is added.
	 */
	public static final int count() { return 12; }
	
	/**
	 * Codes 1 to 11 map to the matching constant. Any other code, including 0 or negatives, falls
	 * back to NOTUSED_TEMPLATE_CARD.
	 */
	public static TemplateType fromCode(int code) {
		TemplateType type = NOTUSED_TEMPLATE_CARD;
		switch(code) {
		case 1:
			type = TEMPLATE_THREE_GAME_CARD;
			break;
		case 2:
			type = TEMPLATE_THREE_BOOK_CARD;
			break;
		case 3:
			type = TEMPLATE_ONE_BOOK_CARD;
			break;
		case 4:
			type = TEMPLATE_FOUR_NEWS_CARD;
			break;
		case 5:
			type = TEMPLATE_THREE_NEWS_CARD;
			break;
		case 6:
			type = TEMPLATE_TWO_NEWS_CARD;
			break;		
		case 7:
			type = TEMPLATE_ONE_NEWS_CARD;
			break;
		case 8:
			type = TEMPLATE_LIVEFOOTBALL;
			break;
		case 9:
			type = TEMPLATE_CONTROL;
			break;		
		case 10:
			type = TEMPLATE_LIVEFOOTBALL_CLIP;
			break;
		case 11:
			type = TEMPLATE_ADS_CARD;
			break;
		}
		return type;
	}
	
}
