package com.taltetix.ndfocrtest;

/**
 * Resource identifiers for the views, layouts, styles, strings, icons,
 * drawables and colors used by the app.
 */
public final class R {

    private R() {}

    public static final class id {
        private id() {}

        public static int progressBar = 0x7f080185;
        public static int statusText = 0x7f0801d4;
        public static int appShell = 0x7f080056;
        public static int appTitle = 0x7f080058;
        public static int appSubtitle = 0x7f080057;
        public static int loginCard = 0x7f080105;
        public static int usernameInput = 0x7f080218;
        public static int passwordInput = 0x7f080178;
        public static int loginButton = 0x7f080104;
        public static int logoutButton = 0x7f080107;
        public static int loginStatusText = 0x7f080106;
        public static int openPreviewExportButton = 0x7f08015f;
        public static int exportStatusText = 0x7f0800c2;
        public static int scanRestaurantButton = 0x7f08019b;
        public static int scanButton = 0x7f08019a;
        public static int previewPanel = 0x7f080183;
        public static int settingsPanel = 0x7f0801b1;
        public static int tabPreview = 0x7f0801dd;
        public static int tabSettings = 0x7f0801de;
        public static int tabTickets = 0x7f0801df;
        public static int tabIk = 0x7f0801db;
        public static int tabAdmin = 0x7f0801da;
        public static int adminPanel = 0x7f08004a;
        public static int previewSummaryText = 0x7f080184;
        public static int ticketsContainer = 0x7f0801fd;
        public static int ticketsMonthTitle = 0x7f0801fe;
        public static int ticketsPanel = 0x7f0801ff;
        public static int ikContainer = 0x7f0800e9;
        public static int ikPanel = 0x7f0800ea;
        public static int manualIkDateInput = 0x7f08010a;
        public static int manualIkClientInput = 0x7f080109;
        public static int manualIkDistanceInput = 0x7f08010b;
        public static int addManualIkButton = 0x7f080047;
        public static int adminStatusText = 0x7f08004b;
        public static int adminUsersContainer = 0x7f08004c;
        public static int createInviteButton = 0x7f08008e;
        public static int inviteUsernameInput = 0x7f0800f3;
        public static int inviteEmailInput = 0x7f0800f2;
        public static int inviteAccessSpinner = 0x7f0800f1;
        public static int yearSpinner = 0x7f08022c;
        public static int monthSpinner = 0x7f080128;
        public static int settingsFirstNameInput = 0x7f0801af;
        public static int settingsLastNameInput = 0x7f0801b0;
        public static int settingsStatusText = 0x7f0801b2;
        public static int saveSettingsButton = 0x7f080195;
        public static int quickHomeOfficeButton = 0x7f080188;
        public static int quickOfficeHomeButton = 0x7f080189;
        public static int openExactIkButton = 0x7f08015d;
        public static int openExactNdfButton = 0x7f08015e;
        public static int parsedText = 0x7f080177;
        public static int previewImage = 0x7f080182;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 0x7f0b001c;
    }

    public static final class style {
        private style() {}

        public static int Theme_NdfOcrAndroidTest = 0x7f100274;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f0f001c;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 0x7f0700a8;
        public static int card_bg = 0x7f070081;
        public static int soft_card_bg = 0x7f0700fc;
        public static int hero_frame_bg = 0x7f07009d;
        public static int login_card_bg = 0x7f0700b2;
        public static int phone_tic_logo = 0x7f0700fb;
        public static int chip_bg = 0x7f070082;
    }

    public static final class color {
        private color() {}

        public static int background = 0x7f05001d;
        public static int primary = 0x7f0502fd;
        public static int primary_dark = 0x7f0502fe;
        public static int primary_soft = 0x7f050303;
        public static int success = 0x7f05030e;
        public static int surface = 0x7f05030f;
        public static int surface_alt = 0x7f050310;
        public static int surface_soft = 0x7f050311;
        public static int text_primary = 0x7f050318;
        public static int text_secondary = 0x7f050319;
        public static int black = 0x7f050022;
        public static int white = 0x7f05031c;
        public static int line = 0x7f05006c;
    }
}
