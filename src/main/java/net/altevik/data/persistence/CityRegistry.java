/*
 * Looks up a fixed set of named Place entries by name and returns the first one whose name field
 * matches the query without regard to letter case, or null when none does. The table lives in one
 * static list that stays null until the first findCity call. That call creates the list and fills
 * it through populateCities, and later calls reuse the same list. Entries are appended in a fixed
 * order, and the search stops at the first match, so that order decides which entry a repeated
 * name resolves to. Many places are added under several spellings or scripts with the same pair of
 * doubles, so each spelling yields equal values.
 */
package net.altevik.data.persistence;

import java.util.ArrayList;
import net.c7j.wna.model.Place;

/**
 * Has only static members, so callers use CityRegistry.findCity directly without creating an
 * instance, and every caller shares the one table held in the class.
 */
public class CityRegistry {

    /**
     * Shared lookup table, null until the first findCity call builds it. Nothing in the class
     * removes entries or resets the field afterwards, so the contents and order set by
     * populateCities hold from then on. The order matters because findCity returns the earliest
     * entry that matches.
     */
    private static ArrayList<Place> cities;

    /**
     * Returns the Place whose name field equals name ignoring case, or null if no entry matches.
     * Matching is whole-string apart from case, with no trimming, prefix or partial matching. So
     * "Moscow " with a trailing space, or "Frankfurt am", finds nothing. A null name also yields
     * null, after a scan of every entry, because String.equalsIgnoreCase returns false for a null
     * argument. Each call costs time linear in the number of entries.
     */
    public static Place findCity (String name) {
        // The null check is what triggers the one-time load on the first call. The capacity of 500
        // given when the list is created is only a starting size: ArrayList grows on its own when
        // more entries are added, so the table is not limited to 500.
        if (cities == null) {
            //Load
            cities = new ArrayList<>(500);
            // cities is assigned before this call because populateCities adds straight into the
            // field. If it ran while the field was still null, the first add would throw a
            // NullPointerException.
            populateCities();
        }

        // Stays null when the loop ends without a match, and that null is how a missing name
        // reaches the caller.
        Place found = null;
        // Scans in insertion order, so earlier entries take precedence. For example, Рига is added
        // twice with slightly different doubles. A query for рига matches the first of the two,
        // and the loop stops there.
        for (Place point : cities) {
            // equalsIgnoreCase first requires equal lengths, then compares char by char, accepting
            // a pair whose upper- or lower-case forms agree. This covers Cyrillic and accented
            // Latin letters as well: москва matches Москва, and NÜRNBERG matches Nürnberg. Letters
            // that differ by more than case still fail, such as ё against е. That is why Орёл and
            // Орел are separate entries, each found only by its own spelling.
            if (point.name.equalsIgnoreCase(name)) {
                found = point;
                // Stopping here keeps the first match. Without the break, a later entry with the
                // same name, such as the second Минск, would overwrite found and change the
                // result.
                break;
            }
        }

        String trace = "Point found: " + found;

        // Callers must handle null, which comes back both for a name that is not listed and for a
        // null query.
        return found;
    }

    /**
     * Appends every entry to cities in a fixed order and expects the field to be non-null already;
     * it is called only from findCity, right after the list is created. Each entry pairs a name
     * string with two doubles passed straight to the Place constructor. Order is significant:
     * where the same name text is added twice, findCity returns the earlier line's entry.
     */
    private static void populateCities() {
        // Moscow and Москва carry the same doubles, so a lookup by either the Latin or the
        // Cyrillic name yields equal values, although the two are separate Place objects.
        cities.add (new Place ("Moscow",                                  55.755826,	37.6173));
        cities.add (new Place ("Москва",                                  55.755826,	37.6173));
        // Hyphenated names must be queried with the same hyphens. Санкт Петербург written with a
        // space instead of the hyphen has a different char at that position and does not match.
        cities.add (new Place ("Санкт-Петербург",                         59.9342802,	30.335098600000038));
        cities.add (new Place ("Новосибирск",                             55.00835259999999,	82.93573270000002));
        cities.add (new Place ("Екатеринбург",                            56.83892609999999,	60.60570250000001));
        // A name with a space matches only a query with exactly one space at that spot, since no
        // whitespace is normalized before comparing. Нижний  Новгород with two spaces is longer
        // and fails the length check at once.
        cities.add (new Place ("Нижний Новгород",                         56.2965039,	43.936058900000035));
        cities.add (new Place ("Казань",                                  55.790278,	49.13472200000001));
        cities.add (new Place ("Самара",                                  53.202778,	50.14083299999993));
        cities.add (new Place ("Челябинск",                               55.1644419,	61.43684310000003));
        cities.add (new Place ("Омск",                                    54.98333299999999,	73.366667      ));
        // Both hyphens are part of the key, so the query has to reproduce them. Case is still
        // ignored, so РОСТОВ-НА-ДОНУ matches.
        cities.add (new Place ("Ростов-на-Дону",                          47.23333299999999,	39.700000000000045));
        cities.add (new Place ("Уфа",                                     54.7387621,	55.972055400000045));
        cities.add (new Place ("Красноярск",                              56.01528339999999,	92.8932476     ));
        cities.add (new Place ("Пермь",                                   58.00000000000001,	56.31666700000005));
        cities.add (new Place ("Волгоград",                               48.7,	44.516666999999984             ));
        cities.add (new Place ("Воронеж",                                 51.6754966,	39.20888230000003));
        cities.add (new Place ("Саратов",                                 51.533333,	46.016666999999984  ));
        cities.add (new Place ("Краснодар",                               45.03333300000001,	38.96666700000003));
        cities.add (new Place ("Тольятти",                                53.5086002,	49.41983440000001));
        cities.add (new Place ("Тюмень",                                  57.1612975,	65.52501719999998 ));
        cities.add (new Place ("Ижевск",                                  56.833333,	53.18333299999995));
        cities.add (new Place ("Барнаул",                                 53.3547792,	83.7697832     ));
        cities.add (new Place ("Ульяновск",                               54.316667,	48.36666700000001));
        cities.add (new Place ("Иркутск",                                 52.28697409999999,	104.30501830000003));
        cities.add (new Place ("Владивосток",                             43.133333,	131.89999999999998));
        cities.add (new Place ("Ярославль",                               57.62607440000001,	39.88447080000003      ));
        cities.add (new Place ("Хабаровск",                               48.5027313,	135.06625989999998));
        // The tab and spaces around these arguments are only source layout; the values passed are
        // the literals themselves, here 42.966667 and 47.5.
        cities.add (new Place ("Махачкала",                               42.966667,	47.5	));
        cities.add (new Place ("Оренбург",                                51.7666482,	55.10045379999997));
        cities.add (new Place ("Томск",                                   56.5010397,	84.99245059999998));
        cities.add (new Place ("Новокузнецк",                             53.7595935,	87.12157049999996));
        cities.add (new Place ("Кемерово",                                55.3450231,	86.06230440000002));
        cities.add (new Place ("Астрахань",                               46.3588045,	48.059934500000054));
        cities.add (new Place ("Рязань",                                  54.6095418,	39.71258569999998));
        // Two-word key: набережные челны in lower case matches, but a query that drops the space
        // does not.
        cities.add (new Place ("Набережные Челны",                        55.7185054,	52.37210379999999));
        cities.add (new Place ("Пенза",                                   53.2,	45.016666999999984         ));
        cities.add (new Place ("Липецк",                                  52.6121996,	39.598122500000045));
        cities.add (new Place ("Тула",                                    54.204836,	37.618491500000005));
        cities.add (new Place ("Киров",                                   58.6035321,	49.66679829999998));
        cities.add (new Place ("Чебоксары",                               56.15,	47.233333000000016           ));
        cities.add (new Place ("Калининград",                             54.716667,	20.516666999999984         ));
        cities.add (new Place ("Курск",                                   51.7091957,	36.15622410000003));
        cities.add (new Place ("Улан-Удэ",                                51.8238785,	107.60733800000003));
        cities.add (new Place ("Ставрополь",                              45.05,	41.983333000000016        ));
        cities.add (new Place ("Магнитогорск",                            53.4129429,	59.001623300000006));    
        cities.add (new Place ("Тверь",                                   56.85872140000001,	35.917596499999945));
        cities.add (new Place ("Иваново",                                 57.0050671,	40.97664529999997     ));
        cities.add (new Place ("Брянск",                                  53.2635306,	34.41611));
        cities.add (new Place ("Сочи",                                    43.585278,	39.72027800000001));
        cities.add (new Place ("Белгород",                                50.5997134,	36.598262100000056));
        cities.add (new Place ("Нижний Тагил",                            57.9214912,	59.98161860000005));
        cities.add (new Place ("Архангельск",                             64.54725069999999,	40.56015530000002));
        cities.add (new Place ("Владимир",                                56.1445956,	40.41786860000002     ));
        cities.add (new Place ("Севастополь",                             44.61665,	33.52536699999996 ));
        cities.add (new Place ("Симферополь",                             44.952117,	34.10241700000006   ));    
        cities.add (new Place ("Чита",                                    52.05,	113.46666700000003  ));
        cities.add (new Place ("Калуга",                                  54.5518584,	36.28509729999996));
        cities.add (new Place ("Сургут",                                  61.25000000000001,	73.43333299999995));
        cities.add (new Place ("Смоленск",                                54.7903112,	32.05036629999995));
        cities.add (new Place ("Волжский",                                48.805556,	44.74166700000001   ));
        cities.add (new Place ("Курган",                                  55.46666699999999,	65.35000000000002 ));
        // Орёл here and Орел on the next line differ only in ё versus е. equalsIgnoreCase treats
        // these as different letters, so each spelling needs its own entry to be found. Both carry
        // identical doubles.
        cities.add (new Place ("Орёл",                                    52.9668468,	36.06248979999998));    
        cities.add (new Place ("Орел",                                    52.9668468,	36.06248979999998));
        cities.add (new Place ("Череповец",                               59.132333,	37.90918110000007        ));
        cities.add (new Place ("Вологда",                                 59.21806649999999,	39.89780519999999));
        cities.add (new Place ("Владикавказ",                             43.016667,	44.64999999999998));
        cities.add (new Place ("Саранск",                                 54.183333,	45.18333299999995));
        cities.add (new Place ("Мурманск",                                68.9585244,	33.08265979999999));
        cities.add (new Place ("Якутск",                                  62.03333299999999,	129.73333300000002));
        cities.add (new Place ("Тамбов",                                  52.716667,	41.43333299999995));
        cities.add (new Place ("Грозный",                                 43.3168796,	45.681485599999974));
        cities.add (new Place ("Стерлитамак",                             53.633333,	55.950000000000045));
        cities.add (new Place ("Кострома",                                57.766667,	40.93333299999995   ));
        cities.add (new Place ("Петрозаводск",                            61.783333,	34.33333300000004));
        cities.add (new Place ("Нижневартовск",                           60.9431185,	76.54337239999995));
        cities.add (new Place ("Йошкар-Ола",                              56.633333,	47.86666700000001    ));
        cities.add (new Place ("Новороссийск",                            44.716667,	37.75 ));
        // Long hyphenated key. Every hyphen and letter must match, and only case is ignored.
        cities.add (new Place ("Комсомольск-на-Амуре",                    50.566667,	137.0 ));
        cities.add (new Place ("Таганрог",                                47.216667,	38.91666699999996   ));
        cities.add (new Place ("Балашиха",                                55.816667,	37.96666700000003   ));
        cities.add (new Place ("Сыктывкар",                               61.666667,	50.81666700000005 ));    
        cities.add (new Place ("Братск",                                  56.116667,	101.60000000000002));
        cities.add (new Place ("Нальчик",                                 43.48333299999999,	43.61666700000001));
        cities.add (new Place ("Шахты",                                   47.7,	40.233333000000016));
        cities.add (new Place ("Дзержинск",                               56.23333299999999,	43.450000000000045));
        cities.add (new Place ("Нижнекамск",                              55.633333,	51.81666700000005));
        cities.add (new Place ("Орск",                                    51.2,	58.56666700000005));
        cities.add (new Place ("Ангарск",                                 52.55,	103.89999999999998 ));
        cities.add (new Place ("Химки",                                   55.8940553,	37.443948699999964       ));
        cities.add (new Place ("Старый Оскол",                            51.2980824,	37.837959299999966    ));
        cities.add (new Place ("Благовещенск",                            50.2727763,	127.54040170000007));
        cities.add (new Place ("Великий Новгород",                        58.52556980000001,	31.274192800000037));
        cities.add (new Place ("Подольск",                                55.4312453,	37.54576470000006 ));
        cities.add (new Place ("Энгельс",                                 51.5,	46.11666700000001                 ));    
        cities.add (new Place ("Псков",                                   57.8166994,	28.33447339999998));
        cities.add (new Place ("Бийск",                                   52.533333,	85.21666700000003));
        cities.add (new Place ("Прокопьевск",                             53.883333,	86.71666700000003));
        cities.add (new Place ("Рыбинск",                                 58.05,	38.83333300000004   ));
        cities.add (new Place ("Балаково",                                52.033333,	47.78333299999997));
        cities.add (new Place ("Южно-Сахалинск",                          46.966667,	142.73333300000002));
        cities.add (new Place ("Армавир",                                 45.0,	41.11666700000001));
        // Same ё/е pairing as Орёл above: королёв matches this line and королев matches the next,
        // with equal doubles either way.
        cities.add (new Place ("Королёв",                                 55.916667,	37.81666700000005));
        cities.add (new Place ("Королев",                                 55.916667,	37.81666700000005));
        cities.add (new Place ("Северодвинск",                            64.568056,	39.83166700000004));
        cities.add (new Place ("Люберцы",                                 55.686462,	37.89815539999995       ));
        cities.add (new Place ("Мытищи",                                  55.9198471,	37.765498500000035));
        // Hyphenated two-part key. Петропавловск alone finds nothing, because matching is on the
        // whole string.
        cities.add (new Place ("Петропавловск-Камчатский",                53.016667,	158.64999999999998));
        cities.add (new Place ("Норильск",                                69.333333,	88.21666700000003));
        cities.add (new Place ("Сызрань",                                 53.166667,	48.46666700000003));
        cities.add (new Place ("Новочеркасск",                            47.416667,	40.08333300000004));
        cities.add (new Place ("Абакан",                                  53.716667,	91.41666699999996 ));
        cities.add (new Place ("Каменск-Уральский",                       56.4,	61.93333299999995));
        cities.add (new Place ("Златоуст",                                55.166667,	59.66666699999996));
        cities.add (new Place ("Волгодонск",                              47.5060474,	42.17943360000004));
        cities.add (new Place ("Уссурийск",                               43.8,	131.96666700000003));
        cities.add (new Place ("Электросталь",                            55.783333,	38.46666700000003));
        cities.add (new Place ("Находка",                                 42.816667,	132.866667));
        cities.add (new Place ("Салават",                                  53.366667,	55.93333299999995));
        cities.add (new Place ("Миасс",                                   55.0,	60.10000000000002));
        cities.add (new Place ("Березники",                               59.416667,	56.78333299999997      ));
        cities.add (new Place ("Альметьевск",                             54.8937128,	52.31729300000006 ));
        cities.add (new Place ("Рубцовск",                                51.516667,	81.20000000000005));
        // A single-word key with no alternative spelling listed. Any case form of it matches, and
        // no other spelling does.
        cities.add (new Place ("Железнодорожный",                         55.75,	38.016666999999984));
        cities.add (new Place ("Пятигорск",                               44.05,	43.049999999999955));
        cities.add (new Place ("Майкоп",                                  44.6,	40.08333300000004));
        cities.add (new Place ("Коломна",                                 55.0937517,	38.76886179999997      ));
        cities.add (new Place ("Керчь",                                   45.357314,	36.46829300000002));
        cities.add (new Place ("Копейск",                                 55.09999999999999,	61.61666700000001));
        cities.add (new Place ("Ковров",                                  56.366667,	41.33333300000004      ));
        cities.add (new Place ("Одинцово",                                55.666667,	37.266666999999984    ));
        cities.add (new Place ("Хасавюрт",                                43.25,	46.58333300000004   ));
        cities.add (new Place ("Красногорск",                             55.833333,	37.31666700000005));
        cities.add (new Place ("Кисловодск",                              43.916667,	42.71666700000003));
        cities.add (new Place ("Новомосковск",                            54.0109034,	38.29630629999997));
        cities.add (new Place ("Серпухов",                                54.9179562,	37.42299630000002));
        cities.add (new Place ("Нефтеюганск",                             61.09806409999999,	72.5816466));
        cities.add (new Place ("Первоуральск",                            56.916667,	59.950000000000045));
        cities.add (new Place ("Черкесск",                                44.216667,	42.049999999999955     ));
        cities.add (new Place ("Нефтекамск",                              56.1026081,	54.28673939999999));
        cities.add (new Place ("Новочебоксарск",                          56.103603,	47.50650730000007));
        cities.add (new Place ("Орехово-Зуево",                           55.8,	38.96666700000003       ));
        cities.add (new Place ("Дербент",                                 42.05,	48.299999999999955   ));
        cities.add (new Place ("Димитровград",                            54.2269792,	49.56845720000001));
        cities.add (new Place ("Невинномысск",                            44.633333,	41.93333299999995));
        cities.add (new Place ("Батайск",                                 47.139761,	39.737847699999975 ));
        cities.add (new Place ("Евпатория",                               45.19045,	33.36686699999996));
        // Two-word key with one space between the words. НОВЫЙ УРЕНГОЙ in capitals matches too.
        cities.add (new Place ("Новый Уренгой",                           66.083333,	76.68333299999995));
        // Only the ё spelling is added for this name. A query written with е instead of ё differs
        // at that char, so findCity returns null for it.
        cities.add (new Place ("Щёлково",                                 55.916667,	38.0      ));    
        cities.add (new Place ("Камышин",                                 50.083333,	45.39999999999998 ));
        cities.add (new Place ("Кызыл",                                   51.716667,	94.45000000000005 ));
        cities.add (new Place ("Октябрьский",                             54.466667,	53.46666700000003));
        cities.add (new Place ("Муром",                                   55.566667,	42.03333299999997));
        cities.add (new Place ("Новошахтинск",                            47.75,	39.93333299999995));
        cities.add (new Place ("Северск",                                 56.59999999999999,	84.85000000000002      ));
        cities.add (new Place ("Домодедово",                              55.44302339999999,	37.74781699999994));
        cities.add (new Place ("Жуковский",                               55.5974912,	38.11325620000002));
        cities.add (new Place ("Ноябрьск",                                63.18419590000001,	75.44776049999996      ));
        cities.add (new Place ("Обнинск",                                 55.1170375,	36.59708180000007   ));
        // Two-word key. The stored case has no effect, so сергиев посад matches.
        cities.add (new Place ("Сергиев Посад",                           56.3,	38.13333299999999));
        cities.add (new Place ("Ачинск",                                  56.25,	90.5));
        cities.add (new Place ("Елец",                                    52.6170992,	38.504866900000025));
        cities.add (new Place ("Назрань",                                 43.216667,	44.766666999999984));
        cities.add (new Place ("Новокуйбышевск",                          53.09999999999999,	49.93333299999995));
        cities.add (new Place ("Пушкино",                                 56.0,	37.83333300000004));
        cities.add (new Place ("Арзамас",                                 55.4,	43.81666700000005));
        cities.add (new Place ("Каспийск",                                42.880278,	47.63833299999999));
        cities.add (new Place ("Элиста",                                  46.316667,	44.266666999999984));
        cities.add (new Place ("Ессентуки",                               44.033333,	42.85000000000002       ));
        cities.add (new Place ("Раменское",                               55.566667,	38.21666700000003));
        // Артём and Артем on the next line form another ё/е pair with the same doubles, so either
        // spelling is found.
        cities.add (new Place ("Артём",                                   43.366667,	132.20000000000005    ));
        cities.add (new Place ("Артем",                                   43.366667,	132.20000000000005    ));
        cities.add (new Place ("Бердск",                                  54.75000000000001,	83.10000000000002));
        cities.add (new Place ("Ногинск",                                 55.8761163,	38.466659400000026));
        cities.add (new Place ("Усть-Илимск",                             58.00000000000001,	102.66666699999996      ));
        cities.add (new Place ("Усолье-Сибирское",                        52.75,	103.633333));
        cities.add (new Place ("Воркута",                                 67.4968967,	64.06021750000002));
        // Matched the same way as every other entry. Its place near the end of the list matters
        // only if the same name text appears more than once.
        cities.add (new Place ("Брест",                                   52.09762139999999,	23.734050300000035));
        cities.add (new Place ("Витебск",                                 55.1848061,	30.201622000000043));
        cities.add (new Place ("Гомель",                                  52.4411761,	30.987846200000035));
        cities.add (new Place ("Гродно",                                  53.6724806,	23.8266926));
        // First Минск entry. Another Минск with slightly different doubles is added much further
        // down. findCity stops at the earliest match, so this entry is the one returned for минск.
        cities.add (new Place ("Минск",                                   53.90453979999999,	27.561524400000053));
        // Only the ё spelling is listed, so a query spelled with е does not match this entry and,
        // with no other spelling present, returns null.
        cities.add (new Place ("Могилёв",                                 53.90071589999999,	30.331359799999973));
        // Алма-Ата here and Алматы further down carry the same doubles, so either name resolves to
        // equal values.
        cities.add (new Place ("Алма-Ата",                                43.2220146,	76.8512485));
        cities.add (new Place ("Астана",                                  51.16052269999999,	71.4703558));
        cities.add (new Place ("Шымкент",                                 42.34168469999999,	69.590101));
        cities.add (new Place ("Караганда",                               49.8046835,	73.1093826));
        cities.add (new Place ("Актобе",                                  50.2839339,	57.16697799999997));
        cities.add (new Place ("Тараз",                                   42.8983715,	71.39798910000002));
        cities.add (new Place ("Павлодар",                                52.2873032,	76.9674023));
        cities.add (new Place ("Усть-Каменогорск",                        49.97492949999999,	82.60172439999997));
        cities.add (new Place ("Семей",                                   50.4233463,	80.250811));
        cities.add (new Place ("Уральск",                                 51.227821,	51.386543099999926));
        cities.add (new Place ("Костанай",                                53.2198089,	63.63542319999999));
        cities.add (new Place ("Кызылорда",                               44.84883139999999,	65.4822686));
        // Shares its doubles with Алма-Ата above. The two keys differ in length and letters, so
        // each is found only by its own spelling.
        cities.add (new Place ("Алматы",                                  43.2220146,	76.8512485));
        cities.add (new Place ("Киев",                                    50.4501,	30.523400000000038));
        cities.add (new Place ("Харьков",                                 49.9935,	36.230383000000074));
        cities.add (new Place ("Одесса",                                  46.482526,	30.723309500000028));
        cities.add (new Place ("Днепропетровск",                          48.464717,	35.04618299999993));
        cities.add (new Place ("Донецк",                                  48.015883,	37.802850000000035));
        cities.add (new Place ("Запорожье",                               47.8388,	35.13956699999994));
        cities.add (new Place ("Львов",                                   49.839683,	24.029717000000005));
        // Львів uses і where Львов has о, so the two are different strings. Each needs its own
        // entry, and both carry the same doubles.
        cities.add (new Place ("Львів",                                   49.839683,	24.029717000000005));
        cities.add (new Place ("Кривой Рог",                              47.910483,	33.39178300000003));
        cities.add (new Place ("Николаев",                                46.975033,	31.994583000000034));
        cities.add (new Place ("Мариуполь",                               47.097133,	37.54336699999999));
        cities.add (new Place ("Луганск",                                 48.574041,	39.307815000000005));
        cities.add (new Place ("Винница",                                 49.233083,	28.46821699999998));
        cities.add (new Place ("Макеевка",                                48.0459557,	37.96669010000005));
        cities.add (new Place ("Херсон",                                  46.635417,	32.61686699999996));
        cities.add (new Place ("Полтава",                                 49.58826699999999,	34.551417000000015));
        cities.add (new Place ("Чернигов",                                51.4982,	31.289350000000013));
        cities.add (new Place ("Черкассы",                                49.444433,	32.059766999999965));
        // First of two Рига entries. Because it comes first, a query for рига returns this one and
        // the later entry's doubles are not the ones reached.
        cities.add (new Place ("Рига",                                    56.9496487,	24.10518639999998));
        cities.add (new Place ("Вильнюс",                                 54.6871555,	25.279651400000034));
        cities.add (new Place ("Таллин",                                  59.43696079999999,	24.75357459999998));
        cities.add (new Place ("Хельсинки",                               60.17332440000001,	24.941024800000037));
        // Лондон and London on the next line share doubles, so the Cyrillic and Latin spellings
        // yield equal values.
        cities.add (new Place ("Лондон",                                  51.5073509,	-0.12775829999998223));
        cities.add (new Place ("London",                                  51.5073509,	-0.12775829999998223));
        cities.add (new Place ("Париж",                                   48.856614, 2.3522219000000177));
        cities.add (new Place ("Paris",                                   48.856614, 2.3522219000000177));
        cities.add (new Place ("Берлин",                                  52.52000659999999,	13.404953999999975      ));
        cities.add (new Place ("Berlin",                                  52.52000659999999,	13.404953999999975));
        cities.add (new Place ("Франкфурт",                               50.1109221,	8.682126700000026));
        // Frankfurt am Main and plain Frankfurt on the next line are separate keys with the same
        // doubles. findCity does no prefix matching, so only the full phrase finds this entry and
        // only the single word finds the next.
        cities.add (new Place ("Frankfurt am Main",                       50.1109221,	8.682126700000026      ));
        cities.add (new Place ("Frankfurt",                               50.1109221,	8.682126700000026      ));
        cities.add (new Place ("Рим",                                     41.9027835,	12.496365500000024));
        cities.add (new Place ("Мадрид",                                  40.4167754,	-3.7037901999999576));
        // Matched like any other key: the whole string compared ignoring case.
        cities.add (new Place ("Кипр",                                    35.126413, 33.429858999999965));
        cities.add (new Place ("Паттая",                                  12.9276082,	100.87708129999999));
        cities.add (new Place ("Пхукет",                                  7.9519331,	98.33808840000006));
        cities.add (new Place ("Каир",                                    30.0444196,	31.23571160000006));
        // The Korean names include a space between the words, so a query must contain that same
        // space; without it, the length differs and the match fails. Hangul has no letter case, so
        // for these keys equalsIgnoreCase works as plain equality.
        cities.add (new Place ("서울 특별시",                              37.566535, 126.977969));
        cities.add (new Place ("Сеул",                                    37.566535, 126.977969));
        cities.add (new Place ("부산 광역시",                              35.179554, 129.075642));
        cities.add (new Place ("Пусан",                                   35.179554, 129.075642));
        cities.add (new Place ("인천 광역시",                              37.456256, 126.705206    ));
        cities.add (new Place ("Инчхон",                                   37.456256, 126.705206    ));
        cities.add (new Place ("대구 광역시",                               35.871435, 128.601445     ));
        // Cyrillic spelling paired with the Korean key above it. Both carry the same doubles, so
        // either script finds equal values.
        cities.add (new Place ("Тэгу",                                    35.871435, 128.601445));
        cities.add (new Place ("대전 광역시",                              36.350412, 127.384548));
        cities.add (new Place ("Тэджон",                                  36.350412, 127.384548));
        cities.add (new Place ("광주 광역시",                               35.159545, 126.852601));
        cities.add (new Place ("Кваджу",                                 35.159545, 126.852601));
        cities.add (new Place ("울산 광역시",                              35.538377, 129.31136));
        cities.add (new Place ("Ульсан",                                 35.538377, 129.31136));
        cities.add (new Place ("수원시",                                   37.263573, 127.028601));
        cities.add (new Place ("Сувон",                                   37.263573, 127.028601));
        // Diacritics must be present. Nürnberg is matched by nürnberg or NÜRNBERG, but not by
        // Nurnberg, because u and ü are different letters, not case forms.
        cities.add (new Place ("Nürnberg",                                   49.452102, 11.076665));
        cities.add (new Place ("Нюрнберг",                                   49.452102, 11.076665));
        // ș has to be in the query. Bucuresti with a plain s differs at that char and does not
        // match.
        cities.add (new Place ("București",                                   44.426767, 26.102538));
        cities.add (new Place ("Бухарест",                                   44.426767, 26.102538));
        // This key is just the single word Freie. Matching is whole-string, so a longer query
        // beginning with that word does not find it. It shares its doubles with the two entries
        // after it.
        cities.add (new Place ("Freie",                                   53.551085, 9.993682));
        cities.add (new Place ("Гамбург",                                   53.551085, 9.993682));
        cities.add (new Place ("Hamburg",                                   53.551085, 9.993682));
        cities.add (new Place ("Warszawa",                                   52.229676, 21.012229));
        cities.add (new Place ("Варшава",                                   52.229676, 21.012229));
        cities.add (new Place ("Budapest",                                   47.497912, 19.040235));
        cities.add (new Place ("Будапешт",                                   47.497912, 19.040235 ));
        cities.add (new Place ("Wien",                                   48.208174, 16.373819));
        cities.add (new Place ("Вена",                                   48.208174, 16.373819));
        cities.add (new Place ("Barcelona",                                   41.385064, 2.173403));
        cities.add (new Place ("Барселона",                                   41.385064, 2.173403));
        // This spelling carries a separate accent mark after о, which makes it one char longer
        // than the plain София on the next line. equalsIgnoreCase returns false as soon as the
        // lengths differ, so each spelling is found only by a query with the same marks.
        cities.add (new Place ("Со́фия",                                   42.697708, 23.321868));
        cities.add (new Place ("София",                                   42.697708, 23.321868));
        cities.add (new Place ("München",                                   48.135125, 11.58198));
        cities.add (new Place ("Мюнхен",                                   48.135125, 11.58198));
        cities.add (new Place ("Milano",                                   45.464204, 9.189982));
        cities.add (new Place ("Милан",                                   45.464204, 9.189982));
        cities.add (new Place ("Praha",                                   50.075538, 14.4378));
        cities.add (new Place ("Прага",                                   50.075538, 14.4378));
        cities.add (new Place ("Birmingham",                                   52.486243, -1.890401));
        cities.add (new Place ("Бирмингем",                                   52.486243, -1.890401));
        // ö is required: köln and KÖLN match, but Koln with a plain o does not.
        cities.add (new Place ("Köln",                                   50.937531, 6.960279));
        cities.add (new Place ("Кёльн",                                   50.937531, 6.960279));
        cities.add (new Place ("Неаполь",                                   40.851775, 14.268124));
        cities.add (new Place ("Napoli",                                   40.851775, 14.268124));
        cities.add (new Place ("Турин",                                   45.070312, 7.686856));
        cities.add (new Place ("Torino",                                   45.070312, 7.686856));
        cities.add (new Place ("Марсель",                                   43.296482, 5.36978));
        cities.add (new Place ("Marseille",                                   43.296482, 5.36978));
        cities.add (new Place ("Валенсия",                                   39.469908, -0.376288));
        cities.add (new Place ("Valencia",                                   39.469908, -0.376288));
        cities.add (new Place ("Стокгольм",                                   59.329323, 18.068581));
        cities.add (new Place ("Stockholm",                                   59.329323, 18.068581));
        cities.add (new Place ("Краков",                                   50.06465, 19.94498));
        cities.add (new Place ("Kraków",                                   50.06465, 19.94498));
        cities.add (new Place ("Лодзь",                                   51.759249, 19.455983));
        // Ł and ł are upper and lower case forms of each other, so łódź matches. Lodz without the
        // diacritics differs in two chars and does not.
        cities.add (new Place ("Łódź",                                   51.759249, 19.455983));
        cities.add (new Place ("Амстердам",                                   52.370216, 4.895168));
        cities.add (new Place ("Amsterdam",                                   52.370216, 4.895168));
        // Рига was already added earlier with slightly different doubles. findCity returns
        // whichever matching entry comes first, and that is the earlier one.
        cities.add (new Place ("Рига",                                   56.949649, 24.105186));
        // ī is a different letter from i, not a case form of it, so Riga with a plain i does not
        // match; RĪGA in capitals does.
        cities.add (new Place ("Rīga",                                   56.949649, 24.105186));
        cities.add (new Place ("Севилья",                                   37.389092, -5.984459));
        cities.add (new Place ("Sevilla",                                   37.389092, -5.984459));
        cities.add (new Place ("Палермо",                                   38.115688, 13.361267));
        cities.add (new Place ("Palermo",                                   38.115688, 13.361267));
        cities.add (new Place ("Сарагоса",                                   41.648823, -0.889085));
        cities.add (new Place ("Zaragoza",                                   41.648823, -0.889085));
        cities.add (new Place ("Вроцлав",                                   51.107885, 17.038538 ));
        cities.add (new Place ("Wrocław",                                   51.107885, 17.038538));
        cities.add (new Place ("Генуя",                                   44.40565, 8.946256));
        cities.add (new Place ("Genova",                                   44.40565, 8.946256));
        cities.add (new Place ("Штутгарт",                                   48.775846, 9.182932));
        cities.add (new Place ("Stuttgart",                                   48.775846, 9.182932));
        cities.add (new Place ("Дортмунд",                                   51.513587, 7.465298));
        cities.add (new Place ("Dortmund",                                   51.513587, 7.465298));
        cities.add (new Place ("Роттердам",                                   51.92442, 4.477733));
        cities.add (new Place ("Rotterdam",                                   51.92442, 4.477733));
        cities.add (new Place ("Дюссельдорф",                                   51.227741, 6.773456));
        cities.add (new Place ("Düsseldorf",                                   51.227741, 6.773456));
        cities.add (new Place ("Эссен",                                   51.455643, 7.011555));
        cities.add (new Place ("Essen",                                   51.455643, 7.011555));
        cities.add (new Place ("Глазго",                                   55.864237, -4.251806));
        cities.add (new Place ("Glesga",                                   55.864237, -4.251806));
        cities.add (new Place ("Малага",                                   36.721274, -4.421399));
        cities.add (new Place ("Málaga",                                   36.721274, -4.421399));
        cities.add (new Place ("Познань",                                   52.406374, 16.925168));
        cities.add (new Place ("Poznań",                                   52.406374, 16.925168));
        cities.add (new Place ("Бремен",                                   53.079296, 8.801694));
        cities.add (new Place ("Bremen",                                   53.079296, 8.801694));
        cities.add (new Place ("Шеффилд",                                   53.381129, -1.470085));
        cities.add (new Place ("Sheffield",                                   53.381129, -1.470085));
        cities.add (new Place ("Ганновер",                                   52.375892, 9.73201));
        cities.add (new Place ("Hannover",                                   52.375892, 9.73201));
        cities.add (new Place ("Лиссабон",                                   38.722252, -9.139337));
        cities.add (new Place ("Lisboa",                                   38.722252, -9.139337));
        cities.add (new Place ("Лейпциг",                                   51.339696, 12.373075));
        cities.add (new Place ("Leipzig",                                   51.339696, 12.373075));
        cities.add (new Place ("Дрезден",                                   51.050409, 13.737262));
        cities.add (new Place ("Dresden",                                   51.050409, 13.737262));
        // Гетеборг, Гётеборг and Göteborg are three separate keys with identical doubles. Each ё/е
        // or ö/o variant needs its own entry because those letters are not case forms of each
        // other.
        cities.add (new Place ("Гетеборг",                                   57.70887, 11.97456 ));
        cities.add (new Place ("Гётеборг",                                   57.70887, 11.97456 ));
        cities.add (new Place ("Göteborg",                                   57.70887, 11.97456 ));
        // Three keys for the same doubles follow: this Cyrillic one and two Latin ones. Any of
        // them is found independently of the others.
        cities.add (new Place ("Дублин",                                   53.349805, -6.26031 ));        
        cities.add (new Place ("Dublin",                                   53.349805, -6.26031 ));
        cities.add (new Place ("Duibhlinn",                                   53.349805, -6.26031 ));
        // København needs ø. Kobenhavn with a plain o does not match.
        cities.add (new Place ("Копенгаген",                                   55.676097, 12.568337      ));
        cities.add (new Place ("København",                                   55.676097, 12.568337));
        //Other countries
        cities.add (new Place("Lisbon",                                   38.7223, -9.139337));
        // ã is required. Sao Paulo without it differs at that char, while SÃO PAULO in capitals
        // matches.
        cities.add (new Place("São Paulo",                                   -23.55052, -46.633309     ));
        // Case is ignored, so Rio de Janeiro with a lower-case de matches this key as stored.
        cities.add (new Place("Rio De Janeiro",                                   -22.906847, -43.172896));
        cities.add (new Place("Нью-Йорк",                                   40.712775, -74.005973));
        // Only the full three-word phrase is a key. New York alone is shorter and finds nothing.
        cities.add (new Place("New York City",                                   40.712775, -74.005973));
        cities.add (new Place("Лос-Анджелес",                                   34.052234, -118.243685     ));
        cities.add (new Place("Los Angeles",                                   34.052234, -118.243685));
        cities.add (new Place("Чикаго",                                   41.878114, -87.629798));
        cities.add (new Place("Chicago",                                   41.878114, -87.629798));
        cities.add (new Place("Хьюстон",                                   29.760427, -95.369803));        
        cities.add (new Place("Houston",                                   29.760427, -95.369803));
        cities.add (new Place("Филадельфия",                                   39.952584, -75.165222));
        cities.add (new Place("Philadelphia",                                   39.952584, -75.165222));
        cities.add (new Place("Феникс",                                   33.448377, -112.074037));    
        cities.add (new Place("Phoenix",                                   33.448377, -112.074037));
        cities.add (new Place("Сан-Антонио",                                   29.424122, -98.493628));
        cities.add (new Place("San Antonio",                                   29.424122, -98.493628));
        cities.add (new Place("Сан-Диего",                                   32.715738, -117.161084));
        cities.add (new Place("San Diego",                                   32.715738, -117.161084));
        cities.add (new Place("Даллас",                                   32.776664, -96.796988));
        cities.add (new Place("Dallas",                                   32.776664, -96.796988));
        cities.add (new Place("Сан-Хосе",                                   37.338208, -121.886329));
        cities.add (new Place("San Jose",                                   37.338208, -121.886329));
        cities.add (new Place("Остин",                                   30.267153, -97.743061));
        cities.add (new Place("Austin",                                   30.267153, -97.743061));
        cities.add (new Place("Индианаполис",                                   39.768403, -86.158068));
        cities.add (new Place("Indianapolis",                                   39.768403, -86.158068));
        // Cyrillic and Latin spellings are added in adjacent pairs with the same doubles through
        // this block, so each place answers to both scripts.
        cities.add (new Place("Джэксонвилл",                                   30.332184, -81.655651));        
        cities.add (new Place("Jacksonville",                                   30.332184, -81.655651));
        cities.add (new Place("Сан-Франциско",                                   37.77493, -122.419416));    
        cities.add (new Place("San Francisco",                                   37.77493, -122.419416));
        cities.add (new Place("Колумбус",                                   39.961176, -82.998794));        
        cities.add (new Place("Columbus",                                   39.961176, -82.998794));
        cities.add (new Place("Шарлотт",                                   35.227087, -80.843127));        
        cities.add (new Place("Charlotte",                                   35.227087, -80.843127));
        cities.add (new Place("Форт-Уэрт",                                   32.755488, -97.330766));        
        cities.add (new Place("Fort Worth",                                   32.755488, -97.330766));
        cities.add (new Place("Детройт",                                   42.331427, -83.045754));        
        cities.add (new Place("Detroit",                                   42.331427, -83.045754));
        cities.add (new Place("Эль-Пасо",                                   31.761878, -106.485022));        
        // Two-word Latin key: el paso in any case matches, but ElPaso without the space does not.
        cities.add (new Place("El Paso",                                   31.761878, -106.485022));        
        cities.add (new Place("Мемфис",                                   35.149534, -90.04898));        
        cities.add (new Place("Memphis",                                   35.149534, -90.04898));
        cities.add (new Place("Сиэтл",                                   47.60621, -122.332071));        
        cities.add (new Place("Seattle",                                   47.60621, -122.332071));
        cities.add (new Place("Денвер",                                   39.739236, -104.990251));        
        cities.add (new Place("Denver",                                   39.739236, -104.990251));
        cities.add (new Place("Вашингтон",                                   38.907192, -77.036871));        
        cities.add (new Place("Washington",                                   38.907192, -77.036871));
        cities.add (new Place("Бостон",                                   42.360083, -71.05888));        
        cities.add (new Place("Boston",                                   42.360083, -71.05888));
        cities.add (new Place("Нашвилл",                                   36.162664, -86.781602));        
        cities.add (new Place("Nashville",                                   36.162664, -86.781602));
        cities.add (new Place("Балтимор",                                   39.290385, -76.612189));        
        cities.add (new Place("Baltimore",                                   39.290385, -76.612189));
        // Hyphenated Cyrillic key paired with the spaced Latin key on the next line. Each form
        // must be queried with its own separator.
        cities.add (new Place("Оклахома-Сити",                                   35.46756, -97.516428));        
        cities.add (new Place("Oklahoma City",                                   35.46756, -97.516428));
        cities.add (new Place("Луисвилл",                                   38.252665, -85.758456));        
        cities.add (new Place("Louisville",                                   38.252665, -85.758456));
        cities.add (new Place("Портленд",                                   45.523062, -122.676482));        
        cities.add (new Place("Portland",                                   45.523062, -122.676482));
        cities.add (new Place("Лас-Вегас",                                   36.169941, -115.13983));               
        cities.add (new Place("Las Vegas",                                   36.169941, -115.13983));                       
        // Here the Latin spelling comes before the Cyrillic one. The two keys never compete for
        // the same query, so their relative order does not affect lookups.
        cities.add (new Place("Toronto",                                   43.653226, -79.383184       ));               
        cities.add (new Place("Торонто",                                   43.653226, -79.383184         ));                       
        cities.add (new Place("Монреаль",                                   45.501689, -73.567256       ));               
        cities.add (new Place("Montreal",                                   45.501689, -73.567256));                       
        cities.add (new Place("Calgary",                                   51.048615, -114.070846));               
        cities.add (new Place("Калгари",                                   51.048615, -114.070846));  
        cities.add (new Place("Оттава",                                   45.42153, -75.697193));               
        cities.add (new Place("Ottawa",                                   45.42153, -75.697193));  
        cities.add (new Place("Эдмонтон",                                   53.544389, -113.490927));               
        cities.add (new Place("Edmonton",                                   53.544389, -113.490927));  
        cities.add (new Place("Виннипег",                                   49.895136, -97.138374));               
        cities.add (new Place("Winnipeg",                                   49.895136, -97.138374));  
        cities.add (new Place("Ванкувер",                                   49.282729, -123.120738));               
        cities.add (new Place("Vancouver",                                   49.282729, -123.120738));  
        cities.add (new Place("Миссиссога",                                   43.589045, -79.64412));               
        cities.add (new Place("Mississauga",                                   43.589045, -79.64412));  
        cities.add (new Place("Гамильтон",                                   43.255721, -79.871102));               
        cities.add (new Place("Hamilton",                                   43.255721, -79.871102));  
        // Los Angeles, Лос-Анджелес, San Diego, Сан-Диего, San Francisco and Сан-Франциско were
        // already added earlier with the same doubles. findCity returns the first match, so
        // queries for these names resolve to the earlier entries, and the values are equal either
        // way.
        cities.add (new Place("Los Angeles",                                   34.052234, -118.243685));
        cities.add (new Place("Лос-Анджелес",                                   34.052234, -118.243685));
        cities.add (new Place("Сан-Диего",                                   32.715738, -117.161084));
        cities.add (new Place("San Diego",                                   32.715738, -117.161084));
        cities.add (new Place("Сан-Франциско",                                   37.77493, -122.419416));    
        cities.add (new Place("San Francisco",                                   37.77493, -122.419416));
        // From here the block adds names not listed before, again in Cyrillic and Latin pairs with
        // shared doubles.
        cities.add (new Place("Фресно",                                   36.746842, -119.772587));
        cities.add (new Place("Fresno",                                   36.746842, -119.772587));
        cities.add (new Place("Сакраменто",                                   38.581572, -121.4944));    
        cities.add (new Place("Sacramento",                                   38.581572, -121.4944));
        cities.add (new Place("Лонг-Бич",                                   33.77005, -118.193739));    
        cities.add (new Place("Long Beach",                                   33.77005, -118.193739));
        // Two separate keys share these doubles. The Cyrillic spelling is found only by its
        // Cyrillic form and the Latin one only by its Latin form.
        cities.add (new Place("Окленд",                                   37.804364, -122.271114));    
        cities.add (new Place("Oakland",                                   37.804364, -122.271114));
        cities.add (new Place("Бейкерсфилд",                                   35.373292, -119.018712));    
        cities.add (new Place("Bakersfield",                                   35.373292, -119.018712));
        cities.add (new Place("Анахайм",                                   33.836593, -117.914301));    
        cities.add (new Place("Anaheim",                                   33.836593, -117.914301));
        //India
        cities.add (new Place("Delhi",                                   28.704059, 77.10249));
        cities.add (new Place("Bangalore",                                   12.971599, 77.594563));
        cities.add (new Place("Mumbai",                                   19.075984, 72.877656));
        cities.add (new Place("Kolkata",                                   22.572646, 88.363895));
        cities.add (new Place("Chennai",                                   13.08268, 80.270718));
        cities.add (new Place("Hyderabad",                                   17.385044, 78.486671));
        cities.add (new Place("Ahmedabad",                                   23.022505, 72.571362));
        // Stored in lower case, but case is ignored, so Pune and PUNE match it just as well.
        cities.add (new Place("pune",                                   18.52043, 73.856744));
        cities.add (new Place("Surat",                                   21.17024, 72.831061));
        cities.add (new Place("Kanpur",                                   26.449923, 80.331874));        
        //United Arab Emirates
        cities.add (new Place("Dubai",                                   25.204849, 55.270783));
        // The hyphen is part of the key. Abu Dhabi with a space differs at that char and does not
        // match, while ABU-DHABI does.
        cities.add (new Place("Abu-dhabi",                                   24.453884, 54.377344));
        cities.add (new Place("Ajman",                                   25.405217, 55.513643));
        cities.add (new Place("Ras Al Khaimah",                                   25.674134, 55.980417));
        // Mixed case in the stored key has no effect, so Umm Al Quwain matches. The spaces between
        // the three words are still required.
        cities.add (new Place("Umm al quwain",                                   25.520482, 55.713391));
        // El Fujairah is the key. Fujairah alone is shorter and returns null.
        cities.add (new Place("El Fujairah",                                   25.411076, 56.248228));
        cities.add (new Place("Sharjah",                                   25.346255, 55.420932));
        
        //Saudi Arabia
        cities.add (new Place("Riyadh",                                   24.713552, 46.675296));
        cities.add (new Place("Jeddah",                                   21.285407, 39.237551));
        cities.add (new Place("Mecca",                                   21.389082, 39.857912));
        cities.add (new Place("Medina",                                   24.524654, 39.569184));
        cities.add (new Place("Dammam",                                   26.392667, 49.977714));
        cities.add (new Place("Hofuf",                                   25.314156, 49.629908));
        cities.add (new Place("Taif",                                   21.437273, 40.512714));
        
        //Singapore
        cities.add (new Place("Singapore",                                   1.352083, 103.819836));
        // Case is ignored, so Cape Town matches this key as stored. The space between the words is
        // required.
        cities.add (new Place("Cape town",                                   -33.924868, 18.424055));
        
        
        //Philippines
        cities.add (new Place("Кесон-Сити",                                   14.676041, 121.0437));
        cities.add (new Place("Quezon City",                                   14.676041, 121.0437));
        cities.add (new Place("Манила",                                   14.599512, 120.98422));
        cities.add (new Place("Manila",                                   14.599512, 120.98422));
        cities.add (new Place("Калоокан",                                   14.756578, 121.044977));
        cities.add (new Place("Caloocan",                                   14.756578, 121.044977));
        cities.add (new Place("Давао",                                   7.190708, 125.455341));
        cities.add (new Place("Davao",                                   7.190708, 125.455341));
        cities.add (new Place("Себу",                                   10.315699, 123.885437));
        cities.add (new Place("Cebu",                                   10.315699, 123.885437));
        cities.add (new Place("Замбоанга",                                   6.921442, 122.079027));
        cities.add (new Place("Zamboanga",                                   6.921442, 122.079027));
        cities.add (new Place("Антиполо",                                   14.625483, 121.124485));
        cities.add (new Place("Antipolo",                                   14.625483, 121.124485));
        cities.add (new Place("Пасиг",                                   14.576377, 121.08511));
        cities.add (new Place("Pasig",                                   14.576377, 121.08511));
        cities.add (new Place("Тагиг",                                   14.517618, 121.050864));
        cities.add (new Place("Taguig",                                   14.517618, 121.050864));
        // Валенсуэла and Valenzuela are separate keys with the same doubles. Neither collides with
        // the earlier Valencia or Валенсия, because those strings differ.
        cities.add (new Place("Валенсуэла",                                   14.701056, 120.983023));
        cities.add (new Place("Valenzuela",                                   14.701056, 120.983023));
        cities.add (new Place("Макати",                                   14.554729, 121.024445));
        cities.add (new Place("Makati",                                   14.554729, 121.024445));

        //Japan 
        cities.add (new Place("東京",                                   35.689488, 139.691706));
        cities.add (new Place("Tokyo",                                   35.689488, 139.691706));
        // The stored key ends in 市, so a query without that final char is shorter and does not
        // match this entry.
        cities.add (new Place("横浜市",                                   35.443708, 139.638026 ));
        cities.add (new Place("Yokohama",                                   35.443708, 139.638026));
        cities.add (new Place("大阪市",                                   34.693738, 135.502165));
        cities.add (new Place("Osaka",                                   34.693738, 135.502165));
        // This key has no trailing 市, unlike several around it, so a query with 市 appended does
        // not match.
        cities.add (new Place("名古屋",                                   35.181446, 136.906398));                
        cities.add (new Place("Nagoya",                                   35.181446, 136.906398));
        cities.add (new Place("札幌市",                                   43.062096, 141.354376));                
        cities.add (new Place("Sapporo",                                   43.062096, 141.354376));
        cities.add (new Place("神戸市",                                   34.690083, 135.195511));                
        cities.add (new Place("Kobe",                                   34.690083, 135.195511));
        cities.add (new Place("京都市",                                   35.011636, 135.768029));               
        cities.add (new Place("Kyoto",                                   35.011636, 135.768029));
        cities.add (new Place("福岡市",                                   33.590355, 130.401716));                
        cities.add (new Place("Fukuoka",                                   33.590355, 130.401716));
        cities.add (new Place("川崎市",                                   35.52982, 139.702404));                 
        cities.add (new Place("Kawasaki",                                   35.52982, 139.702404));
        // Kana and kanji both appear in this key. The query must reproduce each char, since only
        // case, which these scripts lack, is ignored.
        cities.add (new Place("さいたま市",                                   35.861729, 139.645482));                 
        cities.add (new Place("Saitama",                                   35.861729, 139.645482));
        cities.add (new Place("広島市",                                   34.385203, 132.455293));                
        cities.add (new Place("Hiroshima",                                   34.385203, 132.455293));
        
        
        //China
        cities.add (new Place("上海",                                   31.23039, 121.473702));        
        cities.add (new Place("Shanghai",                                   31.23039, 121.473702));
        cities.add (new Place("北京",                                   39.9042, 116.407396));                
        cities.add (new Place("Beijing",                                   39.9042, 116.407396));
        // 香港 is a different, shorter string from the 香港特别行政区 added later, so both keys are
        // reachable and carry identical doubles.
        cities.add (new Place("香港",                                   22.396428, 114.109497));                
        cities.add (new Place("Hong Kong",                                   22.396428, 114.109497));
        cities.add (new Place("武汉",                                   30.592849, 114.305539));                    
        cities.add (new Place("Wuhan",                                   30.592849, 114.305539));
        cities.add (new Place("天津",                                   39.343357, 117.361648));                
        cities.add (new Place("Tianjin",                                   39.343357, 117.361648));
        cities.add (new Place("沈阳",                                   41.805699, 123.431472));                
        cities.add (new Place("Shenyang",                                   41.805699, 123.431472));
        cities.add (new Place("广州",                                   23.12911, 113.264385));                
        cities.add (new Place("Guangzhou",                                   23.12911, 113.264385));
        // Shares its doubles with the Latin Chongqing key on the next line. Only these two
        // spellings are listed for it.
        cities.add (new Place("重庆",                                   29.431586, 106.912251));                     
        cities.add (new Place("Chongqing",                                   29.431586, 106.912251));                                             
        cities.add (new Place("杭州",                                   30.274084, 120.15507));                                 
        cities.add (new Place("Hangzhou",                                   30.274084, 120.15507));                                         
        cities.add (new Place("南京",                                   32.060255, 118.796877));                                         
        cities.add (new Place("Nanjing",                                   32.060255, 118.796877));                                         
        
        
        
        
        //Australia
        cities.add (new Place("Сидней",                                   -33.86882, 151.209296));
        cities.add (new Place("Sydney",                                   -33.86882, 151.209296));
        cities.add (new Place("Мельбурн",                                   -37.813628, 144.963058));
        cities.add (new Place("Melbourne",                                   -37.813628, 144.963058));
        cities.add (new Place("Брисбен",                                   -27.469771, 153.025124));
        cities.add (new Place("Brisbane",                                   -27.469771, 153.025124));
        cities.add (new Place("Перт",                                   -31.950527, 115.860457));
        cities.add (new Place("Perth",                                   -31.950527, 115.860457));
        cities.add (new Place("Аделаида",                                   -34.928499, 138.600746));
        cities.add (new Place("Adelaide",                                   -34.928499, 138.600746));
        // Stored with a lower-case c, but case is ignored, so Gold Coast matches. Голд-кост keeps
        // its hyphen, which a query must include.
        cities.add (new Place("Голд-кост",                                   -28.016667, 153.4));
        cities.add (new Place("Gold coast",                                   -28.016667, 153.4));
        cities.add (new Place("Ньюкасл",                                   -32.928271, 151.78168));
        // The Latin key has a space between the two words. Newcastle written as one word is
        // shorter and does not match.
        cities.add (new Place("New castle",                                   -32.928271, 151.78168));
        cities.add (new Place("Канберра",                                   -35.280937, 149.130009));
        cities.add (new Place("Canberra",                                   -35.280937, 149.130009));
        
        
        //Taiwan
        cities.add (new Place("台北",                                 25.032969, 121.565418 ));
        cities.add (new Place("Taipei",                                 25.032969, 121.565418));
        
        //Malasia
        cities.add (new Place("Kuala Lumpur",                                 3.139003, 101.686855));
        // Chinese key for the same doubles as Kuala Lumpur on the line above.
        cities.add (new Place("吉隆坡",                                 3.139003, 101.686855));
        
         //Hong Kong
        cities.add (new Place("Гонконг",                                 22.396428, 114.109497));
        cities.add (new Place("香港特别行政区",                                 22.396428, 114.109497));
        
        
        //Former USSR
        cities.add (new Place("Ереван",  40.179186,      44.499103));
        cities.add (new Place("Баку",	40.409262,	49.867092));
        // Bakı ends in a dotless ı. equalsIgnoreCase accepts a pair of chars when their upper-case
        // forms agree, and both ı and i upper-case to I. So a query of Baki or BAKI matches this
        // key too.
        cities.add (new Place("Bakı",	40.409262,	49.867092));
        // A Минск entry was added earlier with slightly different doubles. A query for минск stops
        // at that earlier entry, so its doubles are the ones returned.
        cities.add (new Place("Минск",                                 53.90454,	27.561524));
        // Мінск uses і where Минск has и. They are different letters, so this is a separate key
        // with its own entry.
        cities.add (new Place("Мінск",                                 53.90454,	27.561524));
        cities.add (new Place("Бишкек",                                 42.874621,	74.569762));
        // Only the ё spelling is listed, so a query written with е differs at that char and
        // returns null.
        cities.add (new Place("Кишинёв",                                 47.010453,	28.86381));
        cities.add (new Place("Душанбе",                                 38.559772,	68.787038));
        cities.add (new Place("Ташкент",                                 41.299496,	69.240073));
        // Last entry. Anything appended after it is searched last, so a new entry wins only for a
        // name whose text is not already used by an entry above.
        cities.add (new Place("Наманган",                                 41.005773,	71.643603));
        
    }
}
