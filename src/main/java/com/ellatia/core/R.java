package com.ellatia.core;

public final class R {
    private R() {}

    public static final class drawable {
        public static int core_shape_fillet = 2131231065;
        public static int default_empty = 2131231069;
        public static int default_error = 2131231070;
        public static int img_default = 2131231171;
        public static int img_default_white = 2131231172;

        private drawable() {}
    }

    public static final class id {
        public static int buttonPanel = 2131296441;
        public static int parentPanel = 2131297139;

        private id() {}
    }

    public static final class layout {
        public static int core_dialog_open_shop = 2131493014;

        private layout() {}
    }

    public static final class string {
        public static int core_data_parsing_failed = 2131886469;
        public static int core_later = 2131886470;
        public static int core_open_a_store_immediately = 2131886471;
        public static int core_set_up_shop_to_continue = 2131886472;
        public static int core_the_network_is_a_bit_unstable = 2131886473;
        public static int core_the_program_deserted = 2131886474;
        public static int core_there_is_a_problem_with_your_netwoek = 2131886475;

        private string() {}
    }

    public static final class style {
        public static int DialogTheme = 2131951916;

        private style() {}
    }
}
