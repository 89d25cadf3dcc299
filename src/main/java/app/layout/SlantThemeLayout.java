/*
 * Adds a fixed set of lines, a cross or a cut area to the base layout, chosen by two indices:
 * layoutKind picks a group of designs and theme picks one design within it. The constructor stores
 * both, logging an error when theme reaches themeCount() for that kind, but it keeps the value
 * anyway. applyTheme branches first on layoutKind and then on theme, and calls the base class's
 * addLine, addCross or cutArea with constant arguments. Any pairing that no branch names adds
 * nothing.
 */
package app.layout;

import app.puzzle.SlantLayoutBase;

import android.util.Log;

public final class SlantThemeLayout extends SlantLayoutBase {
    /**
     * Selects the switch case in applyTheme and themeCount; values outside 0–4 use the default
     * branch in both.
     */
    public final int layoutKind;
    /**
     * Index within the chosen kind; it is never clamped, so an out-of-range value simply matches
     * no branch in applyTheme.
     */
    public final int theme;

    public SlantThemeLayout(int theme, int layoutKind) {
        super(0);
        // Must be assigned before the check below, because themeCount() reads layoutKind; a final
        // field read before assignment would still hold 0.
        this.layoutKind = layoutKind;
        // Only the upper bound is tested and only a log entry results; a negative theme passes
        // silently. For example, kind 1 with theme 7 logs (7 >= 4), and applyTheme later adds
        // nothing.
        if (theme >= this.themeCount()) {
            Log.e("NumberSlantLayout", "NumberSlantLayout: the most theme count is " + this.themeCount() + " ,you should let theme from 0 to " + (this.themeCount() - 1) + " .");
        }

        this.theme = theme;
    }

    @Override
    public final void applyTheme() {
        // Reused by each case to hold the theme read from the field.
        int theme;
        switch (this.layoutKind) {
            // Kind 0: each theme from 0 to 6 adds three lines; any other theme adds none.
            case 0:
                theme = this.theme;
                if (theme != 0) {
                    if (theme != 1) {
                        if (theme != 2) {
                            if (theme != 3) {
                                if (theme != 4) {
                                    if (theme != 5) {
                                        if (theme == 6) {
                                            this.addLine(0.7f, 0, 0.3f, 1);
                                            this.addLine(0.3f, 0, 0.5f, 2);
                                            this.addLine(0.5f, 2, 0.7f, 2);
                                        }
                                    } else {
                                        // 0.33333334f and 0.6666667f are the floats nearest to 1/3
                                        // and 2/3.
                                        this.addLine(0.33333334f, 0, 0.33333334f, 2);
                                        this.addLine(0.5f, 1, 0.5f, 2);
                                        this.addLine(0.5f, 1, 0.5f, 1);
                                    }
                                } else {
                                    this.addLine(0.33333334f, 0, 0.33333334f, 1);
                                    this.addLine(0.5f, 1, 0.5f, 1);
                                    this.addLine(0.5f, 1, 0.5f, 2);
                                }
                            } else {
                                this.addLine(0.33333334f, 0, 0.33333334f, 1);
                                this.addLine(0.33333334f, 0, 0.33333334f, 2);
                                this.addLine(0.33333334f, 2, 0.33333334f, 2);
                            }
                        } else {
                            this.addLine(0.6666667f, 0, 0.6666667f, 1);
                            this.addLine(0.6666667f, 0, 0.6666667f, 2);
                            this.addLine(0.6666667f, 2, 0.6666667f, 2);
                        }
                    } else {
                        this.addLine(0.5f, 0, 0.5f, 2);
                        this.addLine(0.3f, 0, 0.3f, 1);
                        this.addLine(0.7f, 1, 0.7f, 1);
                    }
                } else {
                    this.addLine(0.5f, 0, 0.5f, 1);
                    this.addLine(0.3f, 0, 0.3f, 2);
                    this.addLine(0.7f, 2, 0.7f, 2);
                }
                // Every case ends in return, so no case falls through into the next.
                return;
            // Kind 1: themes 0 and 1 add one line each, theme 2 adds a cross instead, and theme 3
            // cuts an area.
            case 1:
                theme = this.theme;
                if (theme != 0) {
                    if (theme != 1) {
                        if (theme != 2) {
                            if (theme == 3) {
                                this.cutArea(0, 1, 2);
                            }
                        } else {
                            this.addCross(0.56f, 0.44f, 0.56f, 0.44f, 0);
                        }
                    } else {
                        this.addLine(0.56f, 0, 0.44f, 2);
                    }
                } else {
                    this.addLine(0.56f, 0, 0.44f, 1);
                }
                return;
            // Kind 2 has only theme 0, which adds six lines; theme 1 is within themeCount() (2)
            // yet adds nothing.
            case 2:
                if (this.theme == 0) {
                    this.addLine(0.33333334f, 0, 0.33333334f, 2);
                    this.addLine(0.5f, 1, 0.5f, 2);
                    this.addLine(0.5f, 0, 0.5f, 1);
                    this.addLine(0.33f, 1, 0.33f, 1);
                    this.addLine(0.5f, 3, 0.5f, 1);
                    this.addLine(0.5f, 2, 0.5f, 1);
                }
                return;
            // Kind 3: themes 0 and 1 add five lines each.
            case 3:
                theme = this.theme;
                if (theme != 0) {
                    if (theme == 1) {
                        this.addLine(0.33333334f, 0, 0.33333334f, 1);
                        this.addLine(0.5f, 1, 0.5f, 1);
                        this.addLine(0.3f, 0, 0.3f, 2);
                        this.addLine(0.5f, 2, 0.5f, 2);
                        this.addLine(0.7f, 4, 0.7f, 2);
                    }
                } else {
                    this.addLine(0.33333334f, 0, 0.33333334f, 2);
                    this.addLine(0.5f, 1, 0.5f, 2);
                    this.addLine(0.7f, 0, 0.7f, 1);
                    this.addLine(0.5f, 1, 0.5f, 1);
                    this.addLine(0.3f, 2, 0.3f, 1);
                }
                return;
            // Kind 4: each theme from 0 to 5 adds two lines.
            case 4:
                theme = this.theme;
                if (theme != 0) {
                    if (theme != 1) {
                        if (theme != 2) {
                            if (theme != 3) {
                                if (theme != 4) {
                                    if (theme == 5) {
                                        this.addLine(0.56f, 0, 0.44f, 2);
                                        this.addLine(0.44f, 1, 0.56f, 1);
                                    }
                                } else {
                                    this.addLine(0.44f, 0, 0.56f, 1);
                                    this.addLine(0.56f, 0, 0.44f, 2);
                                }
                            } else {
                                this.addLine(0.5f, 0, 0.5f, 2);
                                this.addLine(0.56f, 1, 0.44f, 1);
                            }
                        } else {
                            this.addLine(0.5f, 0, 0.5f, 2);
                            this.addLine(0.56f, 0, 0.44f, 1);
                        }
                    } else {
                        this.addLine(0.5f, 0, 0.5f, 1);
                        this.addLine(0.56f, 1, 0.44f, 2);
                    }
                } else {
                    this.addLine(0.5f, 0, 0.5f, 1);
                    this.addLine(0.56f, 0, 0.44f, 2);
                }
                return;
            // Covers every kind outside 0–4, negative ones included; themes 0 and 1 make the same
            // single addLine calls as kind 1's themes 0 and 1.
            default:
                theme = this.theme;
                if (theme != 0) {
                    if (theme == 1) {
                        this.addLine(0.56f, 0, 0.44f, 2);
                    }
                } else {
                    this.addLine(0.56f, 0, 0.44f, 1);
                }
                return;
        }
    }

    /**
     * Number of themes each kind accepts without the constructor logging; for example, kind 1
     * returns 4, so themes 0–3 pass.
     */
    public final int themeCount() {
        switch (this.layoutKind) {
            case 0: return 6;
            case 1: return 4;
            case 2: return 2;
            case 3: return 2;
            case 4: return 6;
        }
        // Reached for any kind not listed, matching the default branch of applyTheme.
        return 2;
    }
}
