/*
 * Binder for the control row; its bindView does nothing, since the tiles carry no per-position
 * data.
 */
package com.alvotra.rss.cards;

class ControlTemplateCallback implements ViewBinder {
    
    final ControlTemplate owner;

    ControlTemplateCallback(ControlTemplate controlTemplate) {
        this.owner = controlTemplate;
    }
    
    @Override
    public void bindView(BaseTemplate baseTemplate, int position) {
        // Nothing to bind
    }
}
