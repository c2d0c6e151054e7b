// Replacement for FancyShowCaseView's DismissListener (me.toptas.fancyshowcase.listener): told when the showcase goes.
package me.toptas.fancyshowcase.listener;

public interface DismissListener {

    void onDismiss(String id);

    void onSkipped(String id);
}
