/*
 * Checks how MarketRule reads its settings: a comma list of category ids becomes longs or null,
 * and an integer flag counts as set only when it is exactly 1.
 */
package com.welvera.ecat.bo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MarketRuleTest {
    @Test
    fun childCategoriesAsTopLevelAreReadFromTheCommaList() {
        assertNull(MarketRule().getConsiderChildCategoriesAsTopLevelIds())
        // The spaces around "12" and "34" are trimmed and "x" is skipped, which leaves [12, 34].
        assertEquals(listOf(12L, 34L), MarketRule(considerChildCategoriesAsTopLevel = "12, x,34").getConsiderChildCategoriesAsTopLevelIds())
    }

    @Test
    fun flagsCountOnlyWhenExactlyOne() {
        assertTrue(MarketRule().isDocumentsSectionActive())
        assertFalse(MarketRule(documentsActive = 2).isDocumentsSectionActive())
        assertFalse(MarketRule(usesMyWelvera = 0).isMyWelveraUsed())
    }
}
