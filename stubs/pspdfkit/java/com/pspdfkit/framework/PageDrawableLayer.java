// Stand-in for the PDF SDK's internal classes / native layer (this project's replacement).
package com.pspdfkit.framework;

import com.pspdfkit.framework.views.page.PageLayout;
import com.pspdfkit.ui.drawable.PdfDrawable;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The drawables that providers put on a page, by provider. Touched on the main thread only. */
public class PageDrawableLayer {
    /**
     * Keeps the drawables each provider returns for this page, with the page set as their
     * callback. A refresh detaches the old drawables, asks every provider again and invalidates
     * the page.
     */
    public final PageView page;
    public final PageLayout.State state;
    public final Map<PdfDrawableProvider, List<PdfDrawable>> drawables = new HashMap<>();
    public final List<PdfDrawableProvider> providers = new ArrayList<>();
    public boolean redactionPreview;

    public PageDrawableLayer(PageView page, PageLayout.State state) {
        this.page = page;
        this.state = state;
    }

    public void setDrawableProviders(List<PdfDrawableProvider> drawableProviders) {
        providers.clear();
        providers.addAll(drawableProviders);
        refreshDrawables();
    }

    public void refreshDrawables() {
        for (List<PdfDrawable> list : drawables.values()) {
            for (PdfDrawable drawable : list) drawable.setCallback(null);
        }
        drawables.clear();
        for (PdfDrawableProvider provider : providers) {
            final List<PdfDrawable> list = new ArrayList<>(provider.getDrawablesForPage(page.getContext(), state.document, state.pageIndex));
            for (PdfDrawable drawable : list) drawable.setCallback(page);
            drawables.put(provider, list);
        }
        page.invalidate();
    }

    public void recycle() {
        for (List<PdfDrawable> list : drawables.values()) {
            for (PdfDrawable drawable : list) drawable.setCallback(null);
        }
        drawables.clear();
    }
}
