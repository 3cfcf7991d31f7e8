package com.selrizo.document_reader_lib;

public final class R {
    private R() {}

    public static final class anim {
        public static int slide_from_left = 0x7f01002c;
        public static int slide_to_right = 0x7f01002d;

        private anim() {}
    }

    public static final class array {
        public static int SymmetricProgressBar_colors = 0x7f030000;
        public static int setting_items = 0x7f030002;

        private array() {}
    }

    public static final class attr {
        public static int actionType = 0x7f040025;
        public static int adjustDrawableLeft = 0x7f040030;
        public static int allow_click_inside_cell = 0x7f04003a;
        public static int allow_click_inside_column_header = 0x7f04003b;
        public static int allow_click_inside_row_header = 0x7f04003c;
        public static int assetName = 0x7f04004b;
        public static int barSpinCycleTime = 0x7f040075;
        public static int barWidth = 0x7f040076;
        public static int borderColor = 0x7f040087;
        public static int border_color = 0x7f04008b;
        public static int border_width = 0x7f04008c;
        public static int circleRadius = 0x7f0400eb;
        public static int colors = 0x7f04014a;
        public static int column_header_height = 0x7f04014b;
        public static int cornerRadius = 0x7f04016e;
        public static int corner_radius = 0x7f040174;
        public static int corner_radius_bottom = 0x7f040175;
        public static int corner_radius_bottom_left = 0x7f040176;
        public static int corner_radius_bottom_right = 0x7f040177;
        public static int corner_radius_top = 0x7f040178;
        public static int corner_radius_top_left = 0x7f040179;
        public static int corner_radius_top_right = 0x7f04017a;
        public static int corner_view_location = 0x7f04017b;
        public static int cropAspectRatioX = 0x7f040182;
        public static int cropAspectRatioY = 0x7f040183;
        public static int cropAutoZoomEnabled = 0x7f040184;
        public static int cropBackgroundColor = 0x7f040185;
        public static int cropBorderCornerColor = 0x7f040186;
        public static int cropBorderCornerLength = 0x7f040187;
        public static int cropBorderCornerOffset = 0x7f040188;
        public static int cropBorderCornerThickness = 0x7f040189;
        public static int cropBorderLineColor = 0x7f04018a;
        public static int cropBorderLineThickness = 0x7f04018b;
        public static int cropFixAspectRatio = 0x7f04018c;
        public static int cropFlipHorizontally = 0x7f04018d;
        public static int cropFlipVertically = 0x7f04018e;
        public static int cropGuidelines = 0x7f04018f;
        public static int cropGuidelinesColor = 0x7f040190;
        public static int cropGuidelinesThickness = 0x7f040191;
        public static int cropInitialCropWindowPaddingRatio = 0x7f040192;
        public static int cropMaxCropResultHeightPX = 0x7f040193;
        public static int cropMaxCropResultWidthPX = 0x7f040194;
        public static int cropMaxZoom = 0x7f040195;
        public static int cropMinCropResultHeightPX = 0x7f040196;
        public static int cropMinCropResultWidthPX = 0x7f040197;
        public static int cropMinCropWindowHeight = 0x7f040198;
        public static int cropMinCropWindowWidth = 0x7f040199;
        public static int cropMultiTouchEnabled = 0x7f04019a;
        public static int cropSaveBitmapToInstanceState = 0x7f04019b;
        public static int cropScaleType = 0x7f04019c;
        public static int cropShape = 0x7f04019d;
        public static int cropShowCropOverlay = 0x7f04019e;
        public static int cropShowProgressBar = 0x7f04019f;
        public static int cropSnapRadius = 0x7f0401a0;
        public static int cropTouchRadius = 0x7f0401a1;
        public static int duration = 0x7f0401e6;
        public static int enableShadow = 0x7f0401f3;
        public static int endColor = 0x7f0401f5;
        public static int fillRadius = 0x7f04022e;
        public static int gnt_template_type = 0x7f040267;
        public static int gradientType = 0x7f040269;
        public static int icon = 0x7f040281;
        public static int interpolator = 0x7f04029f;
        public static int left_bottom_corner_radius = 0x7f040318;
        public static int left_top_corner_radius = 0x7f040319;
        public static int oval = 0x7f0403dd;
        public static int pBarColor = 0x7f0403e0;
        public static int panEnabled = 0x7f0403ea;
        public static int progressIndeterminate = 0x7f040419;
        public static int quickScaleEnabled = 0x7f040420;
        public static int radiusImage = 0x7f040422;
        public static int reverse_layout = 0x7f040432;
        public static int right_bottom_corner_radius = 0x7f040433;
        public static int right_top_corner_radius = 0x7f040434;
        public static int rimColor = 0x7f040435;
        public static int rimWidth = 0x7f040436;
        public static int round_as_circle = 0x7f04043b;
        public static int roundedCorner = 0x7f04043c;
        public static int rounded_content_layout = 0x7f04043d;
        public static int row_header_width = 0x7f04043e;
        public static int selected_color = 0x7f040455;
        public static int separator_color = 0x7f040458;
        public static int shadowColor = 0x7f04045a;
        public static int shadowRadius = 0x7f04045b;
        public static int shadow_color = 0x7f04045c;
        public static int shimmer_angle = 0x7f040468;
        public static int shimmer_animation_duration = 0x7f040469;
        public static int shimmer_auto_start = 0x7f04046a;
        public static int shimmer_color = 0x7f04046b;
        public static int shimmer_gradient_center_color_width = 0x7f04046c;
        public static int shimmer_mask_width = 0x7f04046d;
        public static int shimmer_reverse_animation = 0x7f04046e;
        public static int show_horizontal_separator = 0x7f04047c;
        public static int show_vertical_separator = 0x7f04047d;
        public static int spinSpeed = 0x7f040490;
        public static int src = 0x7f04049d;
        public static int startColor = 0x7f0404a1;
        public static int stroke_color = 0x7f0404b7;
        public static int stroke_width = 0x7f0404b8;
        public static int textEndColor = 0x7f040521;
        public static int textStartColor = 0x7f040531;
        public static int textStyle = 0x7f040533;
        public static int ti_lineHeight = 0x7f040549;
        public static int ti_lineMargin = 0x7f04054a;
        public static int ti_lineWidth = 0x7f04054b;
        public static int ti_lineWidthSelected = 0x7f04054c;
        public static int ti_selectedLineDrawable = 0x7f04054d;
        public static int ti_tooltipHeight = 0x7f04054e;
        public static int ti_tooltipWidth = 0x7f04054f;
        public static int ti_unselectedLineDrawable = 0x7f040550;
        public static int tileBackgroundColor = 0x7f04055a;
        public static int unselected_color = 0x7f040592;
        public static int zoomEnabled = 0x7f0405b8;

        private attr() {}
    }

    public static final class bool {
        public static int night_mode = 0x7f050007;

        private bool() {}
    }

    public static final class color {
        public static int app_color = 0x7f06001e;
        public static int background = 0x7f06001f;
        public static int bg = 0x7f060024;
        public static int bgIconColor = 0x7f060025;
        public static int black = 0x7f060026;
        public static int blueMain = 0x7f060027;
        public static int blue_800 = 0x7f06002b;
        public static int blue_end = 0x7f06002d;
        public static int blue_start = 0x7f06002e;
        public static int border = 0x7f06002f;
        public static int button_color = 0x7f06003a;
        public static int card_default_border_color = 0x7f06003f;
        public static int card_default_shadow_color = 0x7f060040;
        public static int color_state_nav_items = 0x7f06004e;
        public static int csv_start = 0x7f06005a;
        public static int defaultEndColor = 0x7f06005d;
        public static int defaultStartColor = 0x7f06005e;
        public static int dim_text_color = 0x7f060089;
        public static int dullBlue = 0x7f06008a;
        public static int gray = 0x7f06008f;
        public static int grayColor = 0x7f060090;
        public static int grey = 0x7f060095;
        public static int list_item_pressed = 0x7f06009f;
        public static int navigation_text_color_selected = 0x7f06032f;
        public static int page_indicator = 0x7f060333;
        public static int primary_material_dark = 0x7f060337;
        public static int progress_bg_color = 0x7f06033d;
        public static int purple_500 = 0x7f06033f;
        public static int purple_700 = 0x7f060340;
        public static int red = 0x7f060342;
        public static int ripple_light = 0x7f060344;
        public static int shimmer_color = 0x7f06034b;
        public static int subject_child_color = 0x7f06034c;
        public static int table_view_default_selected_background_color = 0x7f060353;
        public static int table_view_default_separator_color = 0x7f060354;
        public static int text_color = 0x7f060357;
        public static int text_dark_grey = 0x7f060358;
        public static int title_info_color = 0x7f060359;
        public static int toolbar = 0x7f06035a;
        public static int unSelected = 0x7f06035e;
        public static int unSelected_dots_color = 0x7f06035f;
        public static int white = 0x7f060360;

        private color() {}
    }

    public static final class dimen {
        public static int _100sdp = 0x7f070000;
        public static int _10sdp = 0x7f07000b;
        public static int _11sdp = 0x7f070017;
        public static int _120sdp = 0x7f070019;
        public static int _12sdp = 0x7f070023;
        public static int _13sdp = 0x7f07002f;
        public static int _14sdp = 0x7f07003b;
        public static int _150sdp = 0x7f07003d;
        public static int _15sdp = 0x7f070047;
        public static int _16sdp = 0x7f070053;
        public static int _180sdp = 0x7f070061;
        public static int _18sdp = 0x7f07006b;
        public static int _1sdp = 0x7f070079;
        public static int _20sdp = 0x7f070085;
        public static int _22sdp = 0x7f07009d;
        public static int _25sdp = 0x7f0700c1;
        public static int _26sdp = 0x7f0700cd;
        public static int _2sdp = 0x7f0700f3;
        public static int _30sdp = 0x7f0700ff;
        public static int _32sdp = 0x7f070117;
        public static int _350sdp = 0x7f070131;
        public static int _35sdp = 0x7f07013b;
        public static int _37sdp = 0x7f070153;
        public static int _38sdp = 0x7f07015f;
        public static int _3sdp = 0x7f07016d;
        public static int _40sdp = 0x7f070179;
        public static int _42sdp = 0x7f070191;
        public static int _43sdp = 0x7f07019d;
        public static int _45sdp = 0x7f0701b5;
        public static int _4sdp = 0x7f0701e7;
        public static int _50sdp = 0x7f0701f3;
        public static int _5sdp = 0x7f070261;
        public static int _60sdp = 0x7f070264;
        public static int _65sdp = 0x7f07026e;
        public static int _6sdp = 0x7f070278;
        public static int _70sdp = 0x7f07027a;
        public static int _7sdp = 0x7f07028e;
        public static int _80sdp = 0x7f070290;
        public static int _8sdp = 0x7f0702a4;
        public static int _9sdp = 0x7f0702ba;
        public static int button_corner_radius = 0x7f07034c;
        public static int button_elevation = 0x7f07034d;
        public static int button_min_width = 0x7f07034e;
        public static int button_overlay_margin_bottom = 0x7f07034f;
        public static int button_overlay_margin_left_right = 0x7f070350;
        public static int button_overlay_margin_top = 0x7f070351;
        public static int button_shadow_offset_x = 0x7f070352;
        public static int button_shadow_offset_y = 0x7f070353;
        public static int button_vertical_padding = 0x7f070354;
        public static int default_column_header_height = 0x7f070361;
        public static int default_row_header_width = 0x7f070362;
        public static int dgv_overlap_if_switch_straight_line = 0x7f070393;
        public static int dimen_4_dp = 0x7f070394;
        public static int dimen_tiny = 0x7f070395;
        public static int header_layout_margin_top = 0x7f07039b;
        public static int layout_margin_left_right = 0x7f0703a6;
        public static int margin_normal = 0x7f07052b;
        public static int margin_smallest = 0x7f07052c;
        public static int nav_menu_padding = 0x7f070618;
        public static int root_view_corner_radius = 0x7f07062f;
        public static int round_button_corner_radius = 0x7f070630;
        public static int size_small = 0x7f070631;
        public static int text_size = 0x7f070636;
        public static int text_size_button_text = 0x7f070637;
        public static int text_size_page_title_bold = 0x7f070638;
        public static int text_size_primary_text = 0x7f070639;
        public static int text_size_toolbar_subtitle = 0x7f07063a;
        public static int text_size_toolbar_title = 0x7f07063b;
        public static int toolbar_desc_size = 0x7f07063c;
        public static int toolbar_nav_bottom_margin = 0x7f07063d;
        public static int toolbar_nav_height = 0x7f07063e;
        public static int toolbar_nav_left_right_margin = 0x7f07063f;
        public static int toolbar_nav_top_margin = 0x7f070640;
        public static int toolbar_text_nav_top_margin = 0x7f070641;

        private dimen() {}
    }

    public static final class drawable {
        public static int back = 0x7f080085;
        public static int back_arrow = 0x7f080086;
        public static int back_button_madule = 0x7f080087;
        public static int bg_all_button = 0x7f080089;
        public static int bg_button = 0x7f08008f;
        public static int bg_dialog = 0x7f080091;
        public static int bg_layout = 0x7f080094;
        public static int btn_white = 0x7f0800a0;
        public static int button = 0x7f0800a1;
        public static int cell_line_divider = 0x7f0800a2;
        public static int edit_2_module = 0x7f0800bf;
        public static int flip_iv_module = 0x7f0800c0;
        public static int heart_3_module = 0x7f0800c3;
        public static int ic_arrow_down = 0x7f0800c9;
        public static int ic_arrow_up = 0x7f0800cc;
        public static int ic_baseline_print = 0x7f0800ce;
        public static int ic_chevron_left_white_24dp = 0x7f0800d8;
        public static int ic_chevron_right_white_24dp = 0x7f0800d9;
        public static int ic_close_white_24dp = 0x7f0800dd;
        public static int ic_edit_1 = 0x7f0800e2;
        public static int ic_favorite = 0x7f0800e9;
        public static int ic_favorite_selected = 0x7f0800ea;
        public static int ic_favorite_unselected = 0x7f0800eb;
        public static int ic_flip = 0x7f0800ee;
        public static int ic_home = 0x7f0800ef;
        public static int ic_launcher_background = 0x7f0800fa;
        public static int ic_launcher_foreground = 0x7f0800fb;
        public static int ic_link_white_24dp = 0x7f0800fd;
        public static int ic_more = 0x7f080104;
        public static int ic_print = 0x7f08011d;
        public static int ic_recent = 0x7f080122;
        public static int ic_search_white_24dp = 0x7f080130;
        public static int ic_settings = 0x7f080132;
        public static int ic_share_1 = 0x7f080133;
        public static int ic_toc_white_24dp = 0x7f08013d;
        public static int ic_tools = 0x7f08013e;
        public static int ic_view_mode = 0x7f080143;
        public static int lock_icon_password = 0x7f08014e;
        public static int page_indicator = 0x7f0801a2;
        public static int pdf_tollbar_iv_module = 0x7f0801a3;
        public static int progress_background = 0x7f0801a5;
        public static int recycle_view_selector = 0x7f0801a6;
        public static int rounded_drawable = 0x7f0801a8;
        public static int rounded_drawable_grey = 0x7f0801a9;
        public static int rounded_ripple_bg = 0x7f0801aa;
        public static int seek_line = 0x7f0801ab;
        public static int seek_thumb = 0x7f0801ac;
        public static int share_module = 0x7f0801ad;
        public static int sheet_bg = 0x7f0801ae;
        public static int sheet_bg_pressed = 0x7f0801af;
        public static int tooltip_indicator_rounded_line_selected = 0x7f0801b3;
        public static int tooltip_indicator_rounded_line_unselected = 0x7f0801b4;
        public static int un_select_pdf = 0x7f0801b5;

        private drawable() {}
    }

    public static final class font {
        public static int bahnschrift = 0x7f090000;
        public static int baloo = 0x7f090001;
        public static int font = 0x7f090002;
        public static int font_bold = 0x7f090003;
        public static int font_light = 0x7f090004;
        public static int franklin_gothic_regular = 0x7f090005;
        public static int lato = 0x7f090006;
        public static int lato_bold = 0x7f090007;
        public static int lato_light = 0x7f090008;
        public static int lato_regular = 0x7f090009;
        public static int lato_semibold = 0x7f09000a;
        public static int medium = 0x7f09000b;
        public static int poppins_regular = 0x7f09000e;
        public static int regular = 0x7f090010;
        public static int roboto_b = 0x7f090011;
        public static int roboto_bold = 0x7f090012;
        public static int roboto_light = 0x7f090013;
        public static int roboto_medium = 0x7f090014;
        public static int roboto_reg = 0x7f090015;
        public static int roboto_regular = 0x7f090016;
        public static int sami_bold = 0x7f090017;

        private font() {}
    }

    public static final class id {
        public static int CellRecyclerView = 0x7f0a0004;
        public static int ColumnHeaderRecyclerView = 0x7f0a0005;
        public static int RowHeaderRecyclerView = 0x7f0a0012;
        public static int aciv_edit = 0x7f0a0051;
        public static int aciv_flip = 0x7f0a0056;
        public static int aciv_print = 0x7f0a0072;
        public static int aciv_share = 0x7f0a0076;
        public static int action_edit = 0x7f0a008d;
        public static int action_favorites = 0x7f0a008e;
        public static int action_flip = 0x7f0a008f;
        public static int action_share = 0x7f0a0096;
        public static int activityRoot = 0x7f0a0099;
        public static int appFrame = 0x7f0a00c4;
        public static int appToolbar = 0x7f0a00c5;
        public static int backButton = 0x7f0a00ce;
        public static int backColor = 0x7f0a00cf;
        public static int backNav = 0x7f0a00d0;
        public static int barrier1 = 0x7f0a00d2;
        public static int blockCode = 0x7f0a00d7;
        public static int blockQuote = 0x7f0a00d8;
        public static int bold = 0x7f0a00da;
        public static int bold_italic = 0x7f0a00db;
        public static int bottomLayout = 0x7f0a00dd;
        public static int bottomNavigationView = 0x7f0a00de;
        public static int bottom_left = 0x7f0a00df;
        public static int bottom_right = 0x7f0a00e0;
        public static int btnSaveAsPDF = 0x7f0a00ea;
        public static int cancelButton = 0x7f0a00ee;
        public static int cb_favorite = 0x7f0a00f3;
        public static int cell_container = 0x7f0a00f6;
        public static int cell_data = 0x7f0a00f7;
        public static int center = 0x7f0a00f8;
        public static int centerCrop = 0x7f0a00f9;
        public static int centerInside = 0x7f0a00fa;
        public static int codeView = 0x7f0a0119;
        public static int column_header_container = 0x7f0a011b;
        public static int column_header_sortButton = 0x7f0a011c;
        public static int column_header_textView = 0x7f0a011d;
        public static int confirmTv = 0x7f0a011f;
        public static int customView = 0x7f0a012e;
        public static int desc = 0x7f0a0139;
        public static int desc_layout = 0x7f0a013a;
        public static int dgv_wobble_tag = 0x7f0a0140;
        public static int editTextLayout = 0x7f0a0159;
        public static int family = 0x7f0a0169;
        public static int fitCenter = 0x7f0a016e;
        public static int foreColor = 0x7f0a0181;
        public static int h1 = 0x7f0a0193;
        public static int h2 = 0x7f0a0194;
        public static int h3 = 0x7f0a0195;
        public static int h4 = 0x7f0a0196;
        public static int h5 = 0x7f0a0197;
        public static int h6 = 0x7f0a0198;
        public static int header = 0x7f0a019a;
        public static int header_layout = 0x7f0a019b;
        public static int header_title_text = 0x7f0a019d;
        public static int imageParcelable = 0x7f0a01ad;
        public static int img_back = 0x7f0a01ae;
        public static int img_option = 0x7f0a01af;
        public static int img_print = 0x7f0a01b0;
        public static int img_share = 0x7f0a01b1;
        public static int indent = 0x7f0a01b4;
        public static int italic = 0x7f0a01b9;
        public static int item_click_support = 0x7f0a01ba;
        public static int justifyCenter = 0x7f0a01be;
        public static int justifyFull = 0x7f0a01bf;
        public static int justifyLeft = 0x7f0a01c0;
        public static int justifyRight = 0x7f0a01c1;
        public static int leftTextViewTollbar = 0x7f0a01c8;
        public static int line = 0x7f0a01cc;
        public static int lineHeight = 0x7f0a01cf;
        public static int link = 0x7f0a01d6;
        public static int llHeaderTextParent = 0x7f0a01d9;
        public static int llc_bottom_navigation = 0x7f0a01de;
        public static int lockIv = 0x7f0a020c;
        public static int mainTitle = 0x7f0a0210;
        public static int mainTv = 0x7f0a0211;
        public static int navigation_favorites = 0x7f0a027a;
        public static int navigation_home = 0x7f0a027c;
        public static int navigation_recent = 0x7f0a027d;
        public static int navigation_settings = 0x7f0a027e;
        public static int navigation_tools = 0x7f0a027f;
        public static int none = 0x7f0a0285;
        public static int normal = 0x7f0a0286;
        public static int off = 0x7f0a0290;
        public static int okButton = 0x7f0a0294;
        public static int on = 0x7f0a0295;
        public static int onTouch = 0x7f0a0299;
        public static int optionalNav = 0x7f0a02a8;
        public static int optionalNav2 = 0x7f0a02a9;
        public static int optionalNav3 = 0x7f0a02aa;
        public static int ordered = 0x7f0a02ab;
        public static int outdent = 0x7f0a02ac;
        public static int oval = 0x7f0a02af;
        public static int pdfNameViewByUser = 0x7f0a02bc;
        public static int pdfTollbar = 0x7f0a02bd;
        public static int pdfToolbarIv = 0x7f0a02be;
        public static int pdfUnSelectToolbarIv = 0x7f0a02bf;
        public static int pdfViewer = 0x7f0a02c1;
        public static int progressBar = 0x7f0a02cb;
        public static int progress_bar = 0x7f0a02cc;
        public static int rectangle = 0x7f0a02d2;
        public static int rectangleNavButton = 0x7f0a02d3;
        public static int root = 0x7f0a02df;
        public static int roundedNavButton = 0x7f0a02e1;
        public static int row_header_container = 0x7f0a02e2;
        public static int row_header_textview = 0x7f0a02e3;
        public static int saveButton = 0x7f0a02ed;
        public static int size = 0x7f0a030e;
        public static int status_bar_height = 0x7f0a032b;
        public static int strikethrough = 0x7f0a032f;
        public static int subscript = 0x7f0a0332;
        public static int superscript = 0x7f0a0333;
        public static int table = 0x7f0a0338;
        public static int tableview = 0x7f0a0339;
        public static int title = 0x7f0a0363;
        public static int toolBar = 0x7f0a0367;
        public static int toolBarTitle = 0x7f0a0368;
        public static int toolbarBackground = 0x7f0a0369;
        public static int toolbarView = 0x7f0a036a;
        public static int top_left = 0x7f0a036d;
        public static int top_right = 0x7f0a036e;
        public static int underline = 0x7f0a037c;
        public static int unordered = 0x7f0a037f;
        public static int webView = 0x7f0a038b;

        private id() {}
    }

    public static final class integer {
        public static int SymmetricProgressBar_duration = 0x7f0b0000;
        public static int default_item_cache_size = 0x7f0b0007;
        public static int extra_bold = 0x7f0b000a;
        public static int light = 0x7f0b000d;
        public static int regular = 0x7f0b0049;
        public static int semi_bold = 0x7f0b004a;

        private integer() {}
    }

    public static final class layout {
        public static int activity_csv_viewer = 0x7f0d0021;
        public static int activity_pdf_reader = 0x7f0d0030;
        public static int activity_print_pdf = 0x7f0d0035;
        public static int activity_view_files = 0x7f0d003f;
        public static int activity_view_rtf = 0x7f0d0040;
        public static int adp_table_cell = 0x7f0d0042;
        public static int adp_table_view_column = 0x7f0d0043;
        public static int adp_table_view_corne = 0x7f0d0044;
        public static int adp_table_view_row = 0x7f0d0045;
        public static int custom_toolbar = 0x7f0d0049;
        public static int dialog_select_single_choice = 0x7f0d0065;
        public static int dialog_setting = 0x7f0d0066;
        public static int layout_header = 0x7f0d0070;
        public static int rectangle_nav_button = 0x7f0d00d5;
        public static int rounded_nav_button = 0x7f0d00d6;
        public static int tollbar_layout_madule = 0x7f0d00dc;
        public static int un_lock_dialog_layout = 0x7f0d00dd;

        private layout() {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 0x7f0f0000;
        public static int view_pdf_menu = 0x7f0f0001;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_round = 0x7f100003;

        private mipmap() {}
    }

    public static final class string {
        public static int app_folder_name = 0x7f13002b;
        public static int app_name = 0x7f13002d;
        public static int cButton = 0x7f13003d;
        public static int cancel = 0x7f130047;
        public static int cannot_open_document = 0x7f130048;
        public static int cannot_open_document_Reason = 0x7f130049;
        public static int delete = 0x7f130069;
        public static int dialog_ascending = 0x7f13006b;
        public static int dialog_create_folder_error = 0x7f13006c;
        public static int dialog_descending = 0x7f13006d;
        public static int dialog_file_name = 0x7f13006e;
        public static int dialog_file_rename_error = 0x7f13006f;
        public static int dialog_folder_name = 0x7f130070;
        public static int dialog_name_error = 0x7f130071;
        public static int dismiss = 0x7f130072;
        public static int edit = 0x7f130077;
        public static int enter_password = 0x7f13007c;
        public static int favorite = 0x7f13008c;
        public static int fileName = 0x7f130091;
        public static int flip = 0x7f13009a;
        public static int home = 0x7f1300a6;
        public static int loadingFiles = 0x7f1300b5;
        public static int no_further_occurrences_found = 0x7f13012e;
        public static int not_supported = 0x7f130132;
        public static int okButton = 0x7f13013e;
        public static int okay = 0x7f13013f;
        public static int pdfFileCreatedSuccessfully = 0x7f13014c;
        public static int permissionGranted = 0x7f130159;
        public static int permission_denied_message2 = 0x7f13015b;
        public static int pg_toolsbar_note = 0x7f13015d;
        public static int recent = 0x7f130175;
        public static int save = 0x7f130181;
        public static int saveAsPDF = 0x7f130182;
        public static int search = 0x7f130185;
        public static int searching_ = 0x7f130188;
        public static int selectAll = 0x7f13018c;
        public static int setPassword = 0x7f130191;
        public static int settings = 0x7f130192;
        public static int share = 0x7f130193;
        public static int shareUsing = 0x7f130194;
        public static int sys_button_cancel = 0x7f1301a7;
        public static int sys_button_ok = 0x7f1301a8;
        public static int sys_menu_settings = 0x7f1301a9;
        public static int sys_name = 0x7f1301aa;
        public static int sys_share_title = 0x7f1301ab;
        public static int text_not_found = 0x7f1301af;
        public static int tools = 0x7f1301b8;
        public static int viewFile = 0x7f1301c0;
        public static int yourPassword = 0x7f1301ce;

        private string() {}
    }

    public static final class style {
        public static int BottomNavigationView1 = 0x7f140123;
        public static int BottomNavigationView_Active1 = 0x7f140122;
        public static int ButtonText = 0x7f140125;
        public static int NewAppTheme = 0x7f14013e;
        public static int PageTitleBold = 0x7f14013f;
        public static int PrimaryText = 0x7f14016d;
        public static int SecondaryText = 0x7f14017f;
        public static int Theme_NewPdfReader = 0x7f1402a9;
        public static int ToolbarSubtitle = 0x7f14031e;
        public static int ToolbarTheme = 0x7f14031f;
        public static int ToolbarTitle = 0x7f140320;

        private style() {}
    }

    public static final class styleable {
        public static int ActionImageView_actionType = 0;
        public static int AppTextView_textStyle = 0;
        public static int CropImageView_cropAspectRatioX = 0;
        public static int CropImageView_cropAspectRatioY = 1;
        public static int CropImageView_cropAutoZoomEnabled = 2;
        public static int CropImageView_cropBackgroundColor = 3;
        public static int CropImageView_cropBorderCornerColor = 4;
        public static int CropImageView_cropBorderCornerLength = 5;
        public static int CropImageView_cropBorderCornerOffset = 6;
        public static int CropImageView_cropBorderCornerThickness = 7;
        public static int CropImageView_cropBorderLineColor = 8;
        public static int CropImageView_cropBorderLineThickness = 9;
        public static int CropImageView_cropFixAspectRatio = 10;
        public static int CropImageView_cropFlipHorizontally = 11;
        public static int CropImageView_cropFlipVertically = 12;
        public static int CropImageView_cropGuidelines = 13;
        public static int CropImageView_cropGuidelinesColor = 14;
        public static int CropImageView_cropGuidelinesThickness = 15;
        public static int CropImageView_cropInitialCropWindowPaddingRatio = 16;
        public static int CropImageView_cropMaxCropResultHeightPX = 17;
        public static int CropImageView_cropMaxCropResultWidthPX = 18;
        public static int CropImageView_cropMaxZoom = 19;
        public static int CropImageView_cropMinCropResultHeightPX = 20;
        public static int CropImageView_cropMinCropResultWidthPX = 21;
        public static int CropImageView_cropMinCropWindowHeight = 22;
        public static int CropImageView_cropMinCropWindowWidth = 23;
        public static int CropImageView_cropMultiTouchEnabled = 24;
        public static int CropImageView_cropSaveBitmapToInstanceState = 25;
        public static int CropImageView_cropScaleType = 26;
        public static int CropImageView_cropShape = 27;
        public static int CropImageView_cropShowCropOverlay = 28;
        public static int CropImageView_cropShowProgressBar = 29;
        public static int CropImageView_cropSnapRadius = 30;
        public static int CropImageView_cropTouchRadius = 31;
        public static int ProgressWheel_barSpinCycleTime = 0;
        public static int ProgressWheel_barWidth = 1;
        public static int ProgressWheel_circleRadius = 2;
        public static int ProgressWheel_fillRadius = 3;
        public static int ProgressWheel_pBarColor = 4;
        public static int ProgressWheel_progressIndeterminate = 5;
        public static int ProgressWheel_rimColor = 6;
        public static int ProgressWheel_rimWidth = 7;
        public static int ProgressWheel_spinSpeed = 8;
        public static int RoundCornerLayout_corner_radius = 0;
        public static int RoundCornerLayout_corner_radius_bottom = 1;
        public static int RoundCornerLayout_corner_radius_bottom_left = 2;
        public static int RoundCornerLayout_corner_radius_bottom_right = 3;
        public static int RoundCornerLayout_corner_radius_top = 4;
        public static int RoundCornerLayout_corner_radius_top_left = 5;
        public static int RoundCornerLayout_corner_radius_top_right = 6;
        public static int RoundCornerLayout_round_as_circle = 7;
        public static int RoundCornerLayout_rounded_content_layout = 8;
        public static int RoundCornerLayout_stroke_color = 9;
        public static int RoundCornerLayout_stroke_width = 10;
        public static int RoundedCornerImageView_border_color = 0;
        public static int RoundedCornerImageView_border_width = 1;
        public static int RoundedCornerImageView_corner_radius = 2;
        public static int RoundedCornerImageView_left_bottom_corner_radius = 3;
        public static int RoundedCornerImageView_left_top_corner_radius = 4;
        public static int RoundedCornerImageView_oval = 5;
        public static int RoundedCornerImageView_right_bottom_corner_radius = 6;
        public static int RoundedCornerImageView_right_top_corner_radius = 7;
        public static int ShimmerLayout_shimmer_angle = 0;
        public static int ShimmerLayout_shimmer_animation_duration = 1;
        public static int ShimmerLayout_shimmer_auto_start = 2;
        public static int ShimmerLayout_shimmer_color = 3;
        public static int ShimmerLayout_shimmer_gradient_center_color_width = 4;
        public static int ShimmerLayout_shimmer_mask_width = 5;
        public static int ShimmerLayout_shimmer_reverse_animation = 6;
        public static int SubsamplingScaleImageView_assetName = 0;
        public static int SubsamplingScaleImageView_panEnabled = 1;
        public static int SubsamplingScaleImageView_quickScaleEnabled = 2;
        public static int SubsamplingScaleImageView_src = 3;
        public static int SubsamplingScaleImageView_tileBackgroundColor = 4;
        public static int SubsamplingScaleImageView_zoomEnabled = 5;
        public static int SymmetricProgressBar_colors = 0;
        public static int SymmetricProgressBar_duration = 1;
        public static int SymmetricProgressBar_interpolator = 2;
        public static int TableView_allow_click_inside_cell = 0;
        public static int TableView_allow_click_inside_column_header = 1;
        public static int TableView_allow_click_inside_row_header = 2;
        public static int TableView_column_header_height = 3;
        public static int TableView_corner_view_location = 4;
        public static int TableView_reverse_layout = 5;
        public static int TableView_row_header_width = 6;
        public static int TableView_selected_color = 7;
        public static int TableView_separator_color = 8;
        public static int TableView_shadow_color = 9;
        public static int TableView_show_horizontal_separator = 10;
        public static int TableView_show_vertical_separator = 11;
        public static int TableView_unselected_color = 12;
        public static int TemplateView_gnt_template_type = 0;
        public static int TooltipIndicator_ti_lineHeight = 0;
        public static int TooltipIndicator_ti_lineMargin = 1;
        public static int TooltipIndicator_ti_lineWidth = 2;
        public static int TooltipIndicator_ti_lineWidthSelected = 3;
        public static int TooltipIndicator_ti_selectedLineDrawable = 4;
        public static int TooltipIndicator_ti_tooltipHeight = 5;
        public static int TooltipIndicator_ti_tooltipWidth = 6;
        public static int TooltipIndicator_ti_unselectedLineDrawable = 7;
        public static int appButtonView_adjustDrawableLeft = 0;
        public static int appButtonView_borderColor = 1;
        public static int appButtonView_cornerRadius = 2;
        public static int appButtonView_enableShadow = 3;
        public static int appButtonView_endColor = 4;
        public static int appButtonView_gradientType = 5;
        public static int appButtonView_icon = 6;
        public static int appButtonView_roundedCorner = 7;
        public static int appButtonView_shadowColor = 8;
        public static int appButtonView_startColor = 9;
        public static int appButtonView_textEndColor = 10;
        public static int appButtonView_textStartColor = 11;
        public static int appButtonView_textStyle = 12;
        public static int appCardView_borderColor = 0;
        public static int appCardView_cornerRadius = 1;
        public static int appCardView_endColor = 2;
        public static int appCardView_gradientType = 3;
        public static int appCardView_shadowColor = 4;
        public static int appCardView_shadowRadius = 5;
        public static int appCardView_startColor = 6;
        public static int gradientTextView_endColor = 0;
        public static int gradientTextView_gradientType = 1;
        public static int gradientTextView_startColor = 2;
        public static int[] ActionImageView;
        public static int[] AppTextView;
        public static int[] CropImageView;
        public static int[] ProgressWheel;
        public static int[] RoundCornerLayout;
        public static int[] RoundImageView;
        public static int[] RoundedCornerImageView;
        public static int[] ShimmerLayout;
        public static int[] SubsamplingScaleImageView;
        public static int[] SymmetricProgressBar;
        public static int[] TableView;
        public static int[] TemplateView;
        public static int[] TooltipIndicator;
        public static int[] appButtonView;
        public static int[] appCardView;
        public static int[] gradientTextView;

        static {
            ActionImageView = new int[]{ 0x7f040025 };
            AppTextView = new int[]{ 0x7f040533 };
            CropImageView = new int[]{ 0x7f040182, 0x7f040183, 0x7f040184, 0x7f040185, 0x7f040186, 0x7f040187, 0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018b, 0x7f04018c, 0x7f04018d, 0x7f04018e, 0x7f04018f, 0x7f040190, 0x7f040191, 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040195, 0x7f040196, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019a, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0401a1 };
            ProgressWheel = new int[]{ 0x7f040075, 0x7f040076, 0x7f0400eb, 0x7f04022e, 0x7f0403e0, 0x7f040419, 0x7f040435, 0x7f040436, 0x7f040490 };
            RoundCornerLayout = new int[]{ 0x7f040174, 0x7f040175, 0x7f040176, 0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a, 0x7f04043b, 0x7f04043d, 0x7f0404b7, 0x7f0404b8 };
            RoundImageView = new int[]{  };
            RoundedCornerImageView = new int[]{ 0x7f04008b, 0x7f04008c, 0x7f040174, 0x7f040318, 0x7f040319, 0x7f0403dd, 0x7f040433, 0x7f040434 };
            ShimmerLayout = new int[]{ 0x7f040468, 0x7f040469, 0x7f04046a, 0x7f04046b, 0x7f04046c, 0x7f04046d, 0x7f04046e };
            SubsamplingScaleImageView = new int[]{ 0x7f04004b, 0x7f0403ea, 0x7f040420, 0x7f04049d, 0x7f04055a, 0x7f0405b8 };
            SymmetricProgressBar = new int[]{ 0x7f04014a, 0x7f0401e6, 0x7f04029f };
            TableView = new int[]{ 0x7f04003a, 0x7f04003b, 0x7f04003c, 0x7f04014b, 0x7f04017b, 0x7f040432, 0x7f04043e, 0x7f040455, 0x7f040458, 0x7f04045c, 0x7f04047c, 0x7f04047d, 0x7f040592 };
            TemplateView = new int[]{ 0x7f040267 };
            TooltipIndicator = new int[]{ 0x7f040549, 0x7f04054a, 0x7f04054b, 0x7f04054c, 0x7f04054d, 0x7f04054e, 0x7f04054f, 0x7f040550 };
            appButtonView = new int[]{ 0x7f040030, 0x7f040087, 0x7f04016e, 0x7f0401f3, 0x7f0401f5, 0x7f040269, 0x7f040281, 0x7f04043c, 0x7f04045a, 0x7f0404a1, 0x7f040521, 0x7f040531, 0x7f040533 };
            appCardView = new int[]{ 0x7f040087, 0x7f04016e, 0x7f0401f5, 0x7f040269, 0x7f04045a, 0x7f04045b, 0x7f0404a1 };
            gradientTextView = new int[]{ 0x7f0401f5, 0x7f040269, 0x7f0404a1 };
        }

        private styleable() {}
    }

    public static final class transition {
        public static int shared_element_enter_exit = 0x7f160000;

        private transition() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f170000;
        public static int data_extraction_rules = 0x7f170002;

        private xml() {}
    }
}
