/*
 * Parses a pinned group element into a Block holding its group ID, template ID, title, subtitle
 * and integer template type. Every field is trimmed. Any failure prints the stack trace and yields
 * null rather than a partial Block.
 */
package com.alvotra.rss.model.parser;

import org.w3c.dom.Element;

import com.alvotra.xml.util.XmlUtils;
import com.alvotra.f.parse.ElementParser;
import com.alvotra.rss.model.Block;

public class PinnedGroupParser implements ElementParser {

	@Override
	public Object parse(Element root) {
		Block block = null;
		
		try {
			block = new Block();
			block.setGroupId(XmlUtils.getText(root, "PinnedGroupID").trim()); //group ID
			block.setTemplateId(XmlUtils.getText(root, "UiTemplateID").trim()); //template ID
			block.setTitle(XmlUtils.getText(root, "Title").trim()); //title
			block.setSubtitle(XmlUtils.getText(root, "SubTitle").trim()); //subtitle
			// UiTemplateValue is parsed as an integer. If it is not numeric, the whole Block is
			// discarded, not just this field.
			block.setTemplateType(Integer.parseInt(XmlUtils.getText(root, "UiTemplateValue").trim())); //template value
		}
		catch(Exception ex) {
			ex.printStackTrace();
			block = null;
		}
		
		return block;
	}

}
