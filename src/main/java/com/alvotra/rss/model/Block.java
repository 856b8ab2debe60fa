/*
 * Holds one block's group, template id, title, subtitle and numeric template type, and turns that
 * type into a card template. createTemplate maps the code through TemplateType.fromCode to one of
 * seven template classes, then hands the block itself to the new template through setData, so the
 * template reads its fields from this object.
 */
package com.alvotra.rss.model;

import com.alvotra.rss.cards.AdsCardTemplate;
import com.alvotra.rss.cards.BaseTemplate;
import com.alvotra.rss.cards.FourCardsTemplate;
import com.alvotra.rss.cards.LiveFootballClipTemplate;
import com.alvotra.rss.cards.LiveFootballScheduleTemplate;
import com.alvotra.rss.cards.OneCardNewsTemplate;
import com.alvotra.rss.cards.TemplateType;
import com.alvotra.rss.cards.ThreeCardNewsTemplate;
import com.alvotra.rss.cards.TwoCardNewsTemplate;

import java.io.Serializable;

public class Block implements Serializable {

	private String groupId;
	private String templateId;
	private String title;
	private String subtitle;
	/**
	 * Numeric code read only by createTemplate; it has a setter but no getter, so callers must set
	 * it before asking for a template.
	 */
	private int templateType;
	
	public String getGroupId() {
		return groupId;
	}
	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getTemplateId() {
		return templateId;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	/**
	 * Builds a fresh template on each call. A type with no matching case falls to default and
	 * leaves the result null, and that null is returned without calling setData.
	 */
	public BaseTemplate createTemplate() {
		TemplateType t = TemplateType.fromCode(templateType); 
		BaseTemplate result = null;
		switch (t) {
			case TEMPLATE_FOUR_NEWS_CARD :
				result = new FourCardsTemplate();
				break;
	
			case TEMPLATE_THREE_NEWS_CARD :
				result = new ThreeCardNewsTemplate();
				break;
			
			case TEMPLATE_TWO_NEWS_CARD :
				result = new TwoCardNewsTemplate();
				break;
			
			case TEMPLATE_ONE_NEWS_CARD :
				result = new OneCardNewsTemplate();
				break;
				
			case TEMPLATE_LIVEFOOTBALL :
				result = new LiveFootballScheduleTemplate();
				break;

			case TEMPLATE_LIVEFOOTBALL_CLIP :
				result = new LiveFootballClipTemplate();
				break;

			case TEMPLATE_ADS_CARD :
				result = new AdsCardTemplate();
				break;

			default :
				break;
		}
		
		if(result != null) {
			result.setData(this); 
		}
		
		return result;
	}
	
}
