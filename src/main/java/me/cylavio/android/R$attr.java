/*
 * Maps each named attribute to a fixed int key that other code passes when reading styled values.
 * All members are static final constants, so there is no shared mutable state and no call order to
 * respect. The keys lie between 2130771968 (antiAliasingType) and 2130772177 (dividerColor), but
 * the fields are not declared in numeric order, so a field's position in this listing says nothing
 * about the size of its key. Each field is a compile-time constant, so the Java compiler copies
 * its value into every class that reads it; changing a number here has no effect on those readers
 * until they are compiled again.
 */
package me.cylavio.android;

public final class R$attr {

    /**
     * Every member is static, so an instance carries no data; callers read the fields through the
     * class name, and constructing one does nothing beyond allocation.
     */
    public R$attr() {
    }

    /**
     * Lowest key in this class, 2130771968; the six fields from here through bitsRed take the
     * consecutive values 2130771968 to 2130771973 in the order written.
     */
    public static final int antiAliasingType = 2130771968;
    public static final int bitsAlpha = 2130771969;
    public static final int bitsBlue = 2130771970;
    public static final int bitsDepth = 2130771971;
    public static final int bitsGreen = 2130771972;
    public static final int bitsRed = 2130771973;
    /**
     * The order breaks here: background is 2130771991, while backgroundStacked two lines below is
     * 2130771992 and backgroundSplit is 2130771993, so sorting these names alphabetically does not
     * sort their keys.
     */
    public static final int background = 2130771991;
    public static final int backgroundSplit = 2130771993;
    public static final int backgroundStacked = 2130771992;
    public static final int barSize = 2130772032;
    /**
     * The card fields share the run 2130772010 to 2130772015, and cardUseCompatPadding
     * (2130772014) sits one below cardPreventCornerOverlap (2130772015) even though it is listed
     * after it.
     */
    public static final int cardBackgroundColor = 2130772010;
    public static final int cardCornerRadius = 2130772011;
    public static final int cardElevation = 2130772012;
    public static final int cardMaxElevation = 2130772013;
    public static final int cardPreventCornerOverlap = 2130772015;
    public static final int cardUseCompatPadding = 2130772014;
    public static final int closeIcon = 2130772057;
    public static final int closeItemLayout = 2130772007;
    public static final int collapseContentDescription = 2130772168;
    public static final int collapseIcon = 2130772167;
    public static final int color = 2130772026;
    public static final int commitIcon = 2130772061;
    /**
     * In numeric order the four inset keys go start 2130772001, end 2130772002, left 2130772003,
     * right 2130772004, which is not the order they are listed in here.
     */
    public static final int contentInsetEnd = 2130772002;
    public static final int contentInsetLeft = 2130772003;
    public static final int contentInsetRight = 2130772004;
    public static final int contentInsetStart = 2130772001;
    /**
     * contentPadding at 2130772016 is followed numerically by left, right, top and bottom
     * (2130772017 to 2130772020), directly after the card fields, which end at 2130772015.
     */
    public static final int contentPadding = 2130772016;
    public static final int contentPaddingBottom = 2130772020;
    public static final int contentPaddingLeft = 2130772017;
    public static final int contentPaddingRight = 2130772018;
    public static final int contentPaddingTop = 2130772019;
    public static final int cropImageStyle = 2130771974;
    public static final int customNavigationLayout = 2130771994;
    public static final int disableChildrenWhenDisabled = 2130772068;
    public static final int displayOptions = 2130771984;
    public static final int divider = 2130771990;
    /**
     * Highest key in this class, 2130772177; it sits beside textColorCenter (2130772176) and
     * textColorOut (2130772175) in number, though those are declared far away from it.
     */
    public static final int dividerColor = 2130772177;
    public static final int dividerHorizontal = 2130772124;
    public static final int dividerPadding = 2130772036;
    public static final int drawableSize = 2130772028;
    public static final int drawerArrowStyle = 2130771975;
    public static final int elevation = 2130772005;
    public static final int expandActivityOverflowButtonDrawable = 2130772009;
    public static final int frameRate = 2130771976;
    public static final int gapBetweenBars = 2130772029;
    public static final int goIcon = 2130772058;
    /**
     * gravity (2130772173) lies between paddingEnd (2130772172) and textSize (2130772174), so the
     * top of the range holds, in order, paddingStart, paddingEnd, gravity, textSize, textColorOut,
     * textColorCenter and dividerColor.
     */
    public static final int gravity = 2130772173;
    public static final int height = 2130771977;
    public static final int hideOnContentScroll = 2130772000;
    public static final int highlightColor = 2130772022;
    public static final int homeLayout = 2130771995;
    public static final int icon = 2130771988;
    public static final int iconifiedByDefault = 2130772055;
    public static final int indeterminateProgressStyle = 2130771997;
    public static final int initialActivityCount = 2130772008;
    public static final int isLightTheme = 2130771978;
    public static final int isTransparent = 2130771979;
    public static final int itemPadding = 2130771999;
    public static final int layout = 2130772054;
    public static final int logo = 2130771989;
    /**
     * The ten matProg_ fields fill 2130772044 to 2130772053 with no gaps;
     * matProg_progressIndeterminate holds the lowest of them and matProg_linearProgress the
     * highest, whatever their listed order.
     */
    public static final int matProg_barColor = 2130772045;
    public static final int matProg_barSpinCycleTime = 2130772049;
    public static final int matProg_barWidth = 2130772052;
    public static final int matProg_circleRadius = 2130772050;
    public static final int matProg_fillRadius = 2130772051;
    public static final int matProg_linearProgress = 2130772053;
    public static final int matProg_progressIndeterminate = 2130772044;
    public static final int matProg_rimColor = 2130772046;
    public static final int matProg_rimWidth = 2130772047;
    public static final int matProg_spinSpeed = 2130772048;
    /**
     * maxButtonHeight (2130772165) starts a run through theme, collapseIcon,
     * collapseContentDescription, navigationIcon and navigationContentDescription that ends at
     * 2130772170, one below paddingStart.
     */
    public static final int maxButtonHeight = 2130772165;
    public static final int measureWithLargestChild = 2130772034;
    public static final int middleBarArrowSize = 2130772031;
    public static final int multiSampleCount = 2130771980;
    public static final int navigationContentDescription = 2130772170;
    public static final int navigationIcon = 2130772169;
    public static final int navigationMode = 2130771983;
    public static final int overlapAnchor = 2130772042;
    public static final int paddingEnd = 2130772172;
    public static final int paddingStart = 2130772171;
    public static final int popupMenuStyle = 2130772128;
    public static final int popupPromptView = 2130772067;
    public static final int popupTheme = 2130772006;
    public static final int popupWindowStyle = 2130772129;
    public static final int preserveIconSpacing = 2130772041;
    public static final int progressBarPadding = 2130771998;
    public static final int progressBarStyle = 2130771996;
    public static final int prompt = 2130772065;
    public static final int queryBackground = 2130772063;
    public static final int queryHint = 2130772056;
    public static final int renderMode = 2130771981;
    public static final int searchIcon = 2130772059;
    public static final int searchViewStyle = 2130772136;
    /**
     * showAsAction (2130772037) leads a run of actionLayout, actionViewClass, actionProviderClass,
     * preserveIconSpacing, overlapAnchor and state_above_anchor that ends at 2130772043, just
     * before matProg_progressIndeterminate.
     */
    public static final int showAsAction = 2130772037;
    public static final int showCircle = 2130772024;
    public static final int showDividers = 2130772035;
    public static final int showHandles = 2130772025;
    /**
     * The switch keys span track at 2130772069 to showText at 2130772075, with thumbTextPadding,
     * switchTextAppearance, switchMinWidth, switchPadding and splitTrack between them in that
     * numeric order.
     */
    public static final int showText = 2130772075;
    public static final int showThirds = 2130772023;
    public static final int spinBars = 2130772027;
    public static final int spinnerDropDownItemStyle = 2130772116;
    public static final int spinnerMode = 2130772066;
    public static final int spinnerStyle = 2130772115;
    public static final int splitTrack = 2130772074;
    public static final int state_above_anchor = 2130772043;
    public static final int submitBackground = 2130772064;
    /**
     * subtitle at 2130771985 sits one after displayOptions (2130771984) and one before
     * titleTextStyle (2130771986); the unbroken block from title (2130771982) to background
     * (2130771991) mixes text, icon and divider keys.
     */
    public static final int subtitle = 2130771985;
    public static final int subtitleTextAppearance = 2130772159;
    public static final int subtitleTextStyle = 2130771987;
    public static final int suggestionRowLayout = 2130772062;
    public static final int switchMinWidth = 2130772072;
    public static final int switchPadding = 2130772073;
    public static final int switchStyle = 2130772132;
    public static final int switchTextAppearance = 2130772071;
    public static final int textAllCaps = 2130772021;
    public static final int textAppearanceLargePopupMenu = 2130772111;
    public static final int textAppearanceListItem = 2130772144;
    public static final int textAppearanceListItemSmall = 2130772145;
    public static final int textAppearanceSearchResultSubtitle = 2130772134;
    public static final int textAppearanceSearchResultTitle = 2130772133;
    public static final int textAppearanceSmallPopupMenu = 2130772112;
    public static final int textColorCenter = 2130772176;
    public static final int textColorOut = 2130772175;
    public static final int textColorSearchUrl = 2130772135;
    public static final int textSize = 2130772174;
    public static final int theme = 2130772166;
    public static final int thickness = 2130772033;
    public static final int thumbTextPadding = 2130772070;
    public static final int title = 2130771982;
    /**
     * The margin keys run titleMargins 2130772160, then start, end and top, with bottom last at
     * 2130772164, so titleMarginBottom holds the highest of them even though it is declared first.
     */
    public static final int titleMarginBottom = 2130772164;
    public static final int titleMarginEnd = 2130772162;
    public static final int titleMarginStart = 2130772161;
    public static final int titleMarginTop = 2130772163;
    public static final int titleMargins = 2130772160;
    public static final int titleTextAppearance = 2130772158;
    public static final int titleTextStyle = 2130771986;
    public static final int toolbarNavigationButtonStyle = 2130772127;
    public static final int toolbarStyle = 2130772126;
    public static final int topBottomBarArrowSize = 2130772030;
    public static final int track = 2130772069;
    public static final int voiceIcon = 2130772060;
    /**
     * The window keys take 2130772076 to 2130772082; among the four fixed sizes the numeric order
     * is width major, height minor, width minor, height major, which differs from the listed
     * order.
     */
    public static final int windowActionBar = 2130772076;
    public static final int windowActionBarOverlay = 2130772077;
    public static final int windowActionModeOverlay = 2130772078;
    public static final int windowFixedHeightMajor = 2130772082;
    public static final int windowFixedHeightMinor = 2130772080;
    public static final int windowFixedWidthMajor = 2130772079;
    public static final int windowFixedWidthMinor = 2130772081;
    /**
     * From here the action-bar keys are listed out of order: actionBarSize is 2130772093,
     * actionBarTabStyle four lines on holds the block's lowest value 2130772083, and the block
     * ends at actionBarItemBackground, 2130772095.
     */
    public static final int actionBarSize = 2130772093;
    public static final int actionBarTheme = 2130772091;
    public static final int actionBarWidgetTheme = 2130772092;
    public static final int actionBarStyle = 2130772089;
    public static final int actionBarTabStyle = 2130772083;
    public static final int actionBarDivider = 2130772094;
    public static final int actionBarItemBackground = 2130772095;
    public static final int actionBarPopupTheme = 2130772088;
    public static final int actionBarTabBarStyle = 2130772084;
    public static final int actionBarTabTextStyle = 2130772085;
    public static final int actionOverflowButtonStyle = 2130772086;
    public static final int actionOverflowMenuStyle = 2130772087;
    public static final int actionBarSplitStyle = 2130772090;
    /**
     * The action-mode keys span actionModeStyle (2130772098) to actionModePopupWindowStyle
     * (2130772110); numerically the cut drawable at 2130772103 comes before copy at 2130772104.
     */
    public static final int actionModeBackground = 2130772100;
    public static final int actionModeCloseButtonStyle = 2130772099;
    public static final int actionModeCloseDrawable = 2130772102;
    public static final int actionModeCopyDrawable = 2130772104;
    public static final int actionModeCutDrawable = 2130772103;
    public static final int actionModeFindDrawable = 2130772108;
    public static final int actionModePasteDrawable = 2130772105;
    public static final int actionModePopupWindowStyle = 2130772110;
    public static final int actionModeSelectAllDrawable = 2130772106;
    public static final int actionModeShareDrawable = 2130772107;
    public static final int actionModeSplitBackground = 2130772101;
    public static final int actionModeStyle = 2130772098;
    public static final int actionModeWebSearchDrawable = 2130772109;
    public static final int activityChooserViewStyle = 2130772125;
    public static final int actionButtonStyle = 2130772118;
    public static final int actionDropDownStyle = 2130772113;
    public static final int actionLayout = 2130772038;
    public static final int actionMenuTextAppearance = 2130772096;
    public static final int actionMenuTextColor = 2130772097;
    public static final int actionProviderClass = 2130772040;
    public static final int actionViewClass = 2130772039;
    public static final int buttonBarStyle = 2130772119;
    public static final int buttonBarButtonStyle = 2130772120;
    /**
     * The theme colour keys run colorPrimary 2130772150, colorPrimaryDark, colorAccent, the three
     * control colours, colorButtonNormal and colorSwitchThumbNormal at 2130772157, directly
     * followed by titleTextAppearance at 2130772158.
     */
    public static final int colorAccent = 2130772152;
    public static final int colorButtonNormal = 2130772156;
    public static final int colorControlActivated = 2130772154;
    public static final int colorControlHighlight = 2130772155;
    public static final int colorControlNormal = 2130772153;
    public static final int colorPrimary = 2130772150;
    public static final int colorPrimaryDark = 2130772151;
    public static final int colorSwitchThumbNormal = 2130772157;
    public static final int dividerVertical = 2130772123;
    public static final int dropdownListPreferredItemHeight = 2130772114;
    public static final int dropDownListViewStyle = 2130772142;
    public static final int editTextColor = 2130772130;
    public static final int editTextBackground = 2130772131;
    public static final int homeAsUpIndicator = 2130772117;
    public static final int listChoiceBackgroundIndicator = 2130772149;
    public static final int listPopupWindowStyle = 2130772143;
    public static final int listPreferredItemHeight = 2130772137;
    public static final int listPreferredItemHeightLarge = 2130772139;
    public static final int listPreferredItemHeightSmall = 2130772138;
    public static final int listPreferredItemPaddingLeft = 2130772140;
    public static final int listPreferredItemPaddingRight = 2130772141;
    /**
     * panelBackground through panelMenuListTheme take 2130772146 to 2130772148, and
     * listChoiceBackgroundIndicator takes 2130772149, just below colorPrimary.
     */
    public static final int panelBackground = 2130772146;
    public static final int panelMenuListWidth = 2130772147;
    public static final int panelMenuListTheme = 2130772148;
    /**
     * selectableItemBackground and its borderless variant hold 2130772121 and 2130772122, between
     * buttonBarButtonStyle (2130772120) and dividerVertical (2130772123).
     */
    public static final int selectableItemBackground = 2130772121;
    public static final int selectableItemBackgroundBorderless = 2130772122;
}
