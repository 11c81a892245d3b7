/*
 * Builds the entry lists for the assistant history screen in two ways. The provider methods read
 * stored history through AssistantProviderUtils, using several authority and type-id pairs. The
 * Test methods parse JSON text held in the class with AssistantParseUtil.parseFloatHistoryData.
 * Both page methods cut each history type down to its first bean and add what remains, in a fixed
 * type order, to one new ArrayList, so the page gets one row for each type that has data. The car
 * methods return every chexi bean with no limit. The presenter has no fields of its own, and
 * onDestroy releases the model it gets from the base class.
 */
package com.calbedor.plugin.assistant.mvp.presenter;

import com.calbedor.mvp.base.AbsBasePresenter;
import com.calbedor.plugin.assistant.mvp.model.HistoryModelImpl;
import com.calbedor.plugin.assistant.mvp.model.bean.HistoryBean;
import com.calbedor.plugin.assistant.mvp.model.task.AssistantParseUtil;
import com.calbedor.plugin.assistant.mvp.ui.activity.AssistantHistoryActivity;
import com.calbedor.plugin.assistant.util.AssistantProviderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter tied through AbsBasePresenter's type parameters to AssistantHistoryActivity and
 * HistoryModelImpl. Every list it builds goes back to the caller and is never kept, so calling any
 * getter twice gives two separate lists.
 */
public class HistoryPresenterImpl extends AbsBasePresenter<AssistantHistoryActivity, HistoryModelImpl> {

    /**
     * Model factory for the base class. The only model call in this class is releaseResource, made
     * from onDestroy.
     */
    @Override
    public HistoryModelImpl createModel() {
        // Each call makes a new HistoryModelImpl with no arguments, so two calls never hand out
        // the same instance.
        return new HistoryModelImpl();
    }

    /**
     * Returns at most seven beans, one for each history type, in the order news, shipin, chexi,
     * chexing, luntan, tiezi, chejiahao. Each list from the provider is sorted by HistoryBean's
     * natural ordering and then cut to its head, so HistoryBean.compareTo alone decides which bean
     * stays. Example: news has 3 rows, shipin has 0 and the other five types have 1 each; the
     * result is 1 + 0 + 5 = 6 beans.
     */
    public List<HistoryBean> getPageHistoryData() {
        // New list owned by the caller. addAll copies element references into it, so later
        // structural changes to the provider lists or their subList views don't change its size.
        List<HistoryBean> mData = new ArrayList<>();
        // The article authority is queried twice, once for news here and once for shipin below.
        // Each returned list must be non-null and changeable, because Collections.sort reorders it
        // in place.
        List<HistoryBean> newsHistoryData = AssistantProviderUtils.getHistoryData(AssistantProviderUtils.AUTHORITY_ARTICLE_HISTORY, AssistantProviderUtils.TYPEID_ARTICLE_NEWS);
        // Sorting has to come before the trim further down. subList(0, 1) keeps whatever is at
        // index 0, so without this step the kept bean would depend on the order the provider
        // returned.
        Collections.sort(newsHistoryData);
        // Same read-and-sort step for the shipin type id under the article authority. It uses the
        // same comparison as news, so both lists are ranked the same way.
        List<HistoryBean> shipinHistoryData = AssistantProviderUtils.getHistoryData(AssistantProviderUtils.AUTHORITY_ARTICLE_HISTORY, AssistantProviderUtils.TYPEID_ARTICLE_SHIPIN);
        Collections.sort(shipinHistoryData);
        // The car authority serves two type ids, chexi here and chexing next, both read with the
        // same getHistoryData call the article types use.
        List<HistoryBean> chexiHistoryData = AssistantProviderUtils.getHistoryData(AssistantProviderUtils.AUTHORITY_CAR_HISTORY, AssistantProviderUtils.TYPEID_CAR_CHEXI);
        Collections.sort(chexiHistoryData);
        List<HistoryBean> chexingHistoryData = AssistantProviderUtils.getHistoryData(AssistantProviderUtils.AUTHORITY_CAR_HISTORY, AssistantProviderUtils.TYPEID_CAR_CHEXING);
        Collections.sort(chexingHistoryData);
        // Club rows come from getClubHistoryData instead of getHistoryData, for both luntan and
        // tiezi, under the club authority. After reading, these lists are sorted and trimmed the
        // same way as the others.
        List<HistoryBean> luntanHistoryData = AssistantProviderUtils.getClubHistoryData(AssistantProviderUtils.AUTHORITY_CLUB_HISTORY, AssistantProviderUtils.TYPEID_CLUB_LUNTAN);
        Collections.sort(luntanHistoryData);
        List<HistoryBean> tieziHistoryData = AssistantProviderUtils.getClubHistoryData(AssistantProviderUtils.AUTHORITY_CLUB_HISTORY, AssistantProviderUtils.TYPEID_CLUB_TIEZI);
        Collections.sort(tieziHistoryData);
        // chejiahao is the only type read from the uchuang authority. It is fetched last and also
        // added to the result last.
        List<HistoryBean> chejiahaoHistoryData = AssistantProviderUtils.getHistoryData(AssistantProviderUtils.AUTHORITY_UCHUANG_HISTORY, AssistantProviderUtils.TYPEID_UCHUANG_CHEJIAHAO);
        Collections.sort(chejiahaoHistoryData);

        // keep only the first entry of each history type
        if (newsHistoryData.size() > 1) {
            // subList gives a view over the sorted list, not a copy. The view is only needed until
            // the addAll on the next line copies its one element into mData. The size > 1 check
            // skips lists of size 0 or 1, which already meet the limit.
            newsHistoryData = newsHistoryData.subList(0, 1);
        }
        // The add order here sets the order of types in the returned list. news comes first, so
        // when it has data its bean is at index 0.
        mData.addAll(newsHistoryData);
        // shipin is trimmed and added second. If news was empty, the shipin bean moves up to index
        // 0.
        if (shipinHistoryData.size() > 1) {
            shipinHistoryData = shipinHistoryData.subList(0, 1);
        }
        mData.addAll(shipinHistoryData);
        // Same one-bean limit for chexi. The full chexi list is only available through
        // getCarHistoryData.
        if (chexiHistoryData.size() > 1) {
            chexiHistoryData = chexiHistoryData.subList(0, 1);
        }
        mData.addAll(chexiHistoryData);
        if (chexingHistoryData.size() > 1) {
            chexingHistoryData = chexingHistoryData.subList(0, 1);
        }
        mData.addAll(chexingHistoryData);
        // Club types are trimmed the same way, so at most one luntan bean and one tiezi bean reach
        // the page, whichever sorted first.
        if (luntanHistoryData.size() > 1) {
            luntanHistoryData = luntanHistoryData.subList(0, 1);
        }
        mData.addAll(luntanHistoryData);
        if (tieziHistoryData.size() > 1) {
            tieziHistoryData = tieziHistoryData.subList(0, 1);
        }
        mData.addAll(tieziHistoryData);
        // Last trim. chejiahao ends the list, so the result size is the number of the seven types
        // that had at least one row.
        if (chejiahaoHistoryData.size() > 1) {
            chejiahaoHistoryData = chejiahaoHistoryData.subList(0, 1);
        }
        // After this add, mData holds between zero and seven beans. It holds zero only when every
        // type's list was empty.
        mData.addAll(chejiahaoHistoryData);
        return mData;
    }

    /**
     * Returns every stored chexi bean from the car authority, with no sorting and no trimming. The
     * order is whatever the provider returns, and the size equals the provider's row count.
     */
    public List<HistoryBean> getCarHistoryData() {
        // Putting the provider result into a new ArrayList lets the caller add or remove entries
        // without touching the list getHistoryData returned.
        List<HistoryBean> mData = new ArrayList<>();
        // getHistoryData must not return null here, since ArrayList.addAll throws
        // NullPointerException on a null collection.
        mData.addAll(AssistantProviderUtils.getHistoryData(AssistantProviderUtils.AUTHORITY_CAR_HISTORY, AssistantProviderUtils.TYPEID_CAR_CHEXI));
        return mData;
    }

    /**
     * Builds the same kind of result as getPageHistoryData, but from the seven JSON strings
     * declared below instead of the provider. Nothing is sorted, so each kept bean is the first
     * one parseFloatHistoryData produced for its string. The type order is wenzhang, shipin,
     * chexi, chexing, luntan, tiezi, chejiahao.
     */
    public List<HistoryBean> getTestPageHistoryData() {
        // Each string is one response object with returncode, message and result.list. Every list
        // entry has typeid, contentid, timestamp and a content field that is itself JSON stored as
        // an escaped string, which is why its quotes are escaped twice in the literal. This one
        // has five entries, all with typeid 1.
        String chexi = "{\"returncode\":0,\"message\":\"查询成功\",\"result\":{\"list\":[{\"typeid\":1,\"contentid\":692,\"content\":\"{\\\"browsingNum\\\":\\\"433.7万\\\",\\\"hotSpecId\\\":32014,\\\"id\\\":692,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/series\\/g29\\/M08\\/4D\\/C4\\/400x300_pic__ChsEn1v0rnOAdeSSAAUG_SS9myM467.png\\\",\\\"name\\\":\\\"奥迪A4L\\\",\\\"price\\\":\\\"28.68-40.70万\\\"}\",\"timestamp\":\"2019-03-29 15:21:06\"},{\"typeid\":1,\"contentid\":2741,\"content\":\"{\\\"browsingNum\\\":\\\"4.6万\\\",\\\"hotSpecId\\\":26290,\\\"id\\\":2741,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/series\\/g24\\/M08\\/3E\\/7E\\/400x300_pic__ChcCL1p7-y2ADs8hAAUC4W1zx1Q700.png\\\",\\\"name\\\":\\\"奥迪TT RS\\\",\\\"price\\\":\\\"76.98万\\\"}\",\"timestamp\":\"2019-03-29 15:20:56\"},{\"typeid\":1,\"contentid\":2737,\"content\":\"{\\\"browsingNum\\\":\\\"8.5万\\\",\\\"hotSpecId\\\":35333,\\\"id\\\":2737,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/series\\/g24\\/M07\\/67\\/BA\\/400x300_pic__wKgHH1qAE0mAbIyKAAZUowarQso695.png\\\",\\\"name\\\":\\\"奥迪RS 6\\\",\\\"price\\\":\\\"135.78万\\\"}\",\"timestamp\":\"2019-03-29 15:20:43\"},{\"typeid\":1,\"contentid\":2733,\"content\":\"{\\\"browsingNum\\\":\\\"8.2万\\\",\\\"hotSpecId\\\":31753,\\\"id\\\":2733,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car3.img.example\\/cardfs\\/series\\/g24\\/M08\\/5A\\/E9\\/400x300_pic__wKgHIVqqdPeAOg2PAAVB1OciKdA325.png\\\",\\\"name\\\":\\\"奥迪RS 4\\\",\\\"price\\\":\\\"91.00万\\\"}\",\"timestamp\":\"2019-03-29 15:20:39\"},{\"typeid\":1,\"contentid\":3170,\"content\":\"{\\\"browsingNum\\\":\\\"220.5万\\\",\\\"hotSpecId\\\":36600,\\\"id\\\":3170,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car3.img.example\\/cardfs\\/series\\/g1\\/M06\\/68\\/49\\/400x300_pic__ChcCQ1v-k0mAYaCQAAShUPMfRNM124.png\\\",\\\"name\\\":\\\"奥迪A3\\\",\\\"price\\\":\\\"18.86-25.09万\\\"}\",\"timestamp\":\"2019-03-29 15:20:20\"}]}}";
        // Six entries, all with typeid 2. Only the first one parsed survives the trim further
        // down.
        String chexing = "{\"returncode\":0,\"message\":\"查询成功\",\"result\":{\"list\":[{\"typeid\":2,\"contentid\":35369,\"content\":\"{\\\"id\\\":35369,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/product\\/g28\\/M04\\/3A\\/07\\/w_pic__ChsEfVvtVHiAOzUCABHw-uf3Rdg846.jpg\\\",\\\"name\\\":\\\"2019款 40 TFSI 进取型 国V\\\",\\\"paramIsShow\\\":false,\\\"price\\\":\\\"30.08万\\\",\\\"seriesName\\\":\\\"奥迪A4L\\\"}\",\"timestamp\":\"2019-03-29 15:21:15\"},{\"typeid\":2,\"contentid\":35368,\"content\":\"{\\\"id\\\":35368,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/product\\/g2\\/M05\\/A1\\/AC\\/w_pic__ChsEkFwIV9WADQtrAAlGQQY7wZg873.jpg\\\",\\\"name\\\":\\\"2019款 35 TFSI 进取型 国V\\\",\\\"paramIsShow\\\":false,\\\"price\\\":\\\"28.68万\\\",\\\"seriesName\\\":\\\"奥迪A4L\\\"}\",\"timestamp\":\"2019-03-29 15:21:11\"},{\"typeid\":2,\"contentid\":32014,\"content\":\"{\\\"id\\\":32014,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/product\\/g23\\/M15\\/C0\\/09\\/w_pic__wKjBwFoO1vmAayaIAAcDp3iv_6Q703.jpg\\\",\\\"name\\\":\\\"2018款 30周年年型 30 TFSI 进取型\\\",\\\"paramIsShow\\\":false,\\\"price\\\":\\\"29.00万\\\",\\\"seriesName\\\":\\\"奥迪A4L\\\"}\",\"timestamp\":\"2019-03-29 15:21:09\"},{\"typeid\":2,\"contentid\":26290,\"content\":\"{\\\"id\\\":26290,\\\"imgurl\\\":\\\"https:\\/\\/car3.img.example\\/cardfs\\/product\\/g18\\/M02\\/1D\\/38\\/w_pic__wKgH6Fl5steAfLSyAAkVO4sHfJ0349.jpg\\\",\\\"name\\\":\\\"2017款 TT RS 2.5T Coupe\\\",\\\"paramIsShow\\\":false,\\\"price\\\":\\\"76.98万\\\",\\\"seriesName\\\":\\\"奥迪TT RS\\\"}\",\"timestamp\":\"2019-03-29 15:20:59\"},{\"typeid\":2,\"contentid\":35333,\"content\":\"{\\\"id\\\":35333,\\\"imgurl\\\":\\\"https:\\/\\/car3.img.example\\/cardfs\\/product\\/g2\\/M04\\/2A\\/87\\/w_pic__wKgHFlti8v-AeWvmAAi7U9rUsPY562.jpg\\\",\\\"name\\\":\\\"2018款 RS 6 4.0T Avant尊享运动限量版\\\",\\\"paramIsShow\\\":false,\\\"price\\\":\\\"135.78万\\\",\\\"seriesName\\\":\\\"奥迪RS 6\\\"}\",\"timestamp\":\"2019-03-29 15:20:50\"},{\"typeid\":2,\"contentid\":34442,\"content\":\"{\\\"id\\\":34442,\\\"imgurl\\\":\\\"https:\\/\\/car3.img.example\\/cardfs\\/product\\/g24\\/M04\\/27\\/48\\/w_pic__ChcCL1rvygqAXDERAAifRDbx3iU882.jpg\\\",\\\"name\\\":\\\"2018款 280T 自动精智型\\\",\\\"paramIsShow\\\":false,\\\"price\\\":\\\"12.48万\\\",\\\"seriesName\\\":\\\"长安CS75\\\"}\",\"timestamp\":\"2019-03-29 15:15:57\"}]}}";
        // Seven entries, all with typeid 3. This string is parsed first, so its head becomes index
        // 0 of the result.
        String wenzhang = "{\"returncode\":0,\"message\":\"查询成功\",\"result\":{\"list\":[{\"typeid\":3,\"contentid\":931111,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"\\\",\\\"id\\\":931111,\\\"imgURL\\\":\\\"https:\\/\\/www2.img.example\\/newsdfs\\/g27\\/M07\\/46\\/7C\\/400x225_0_q87_e43_pic__ChsEnVyHKVuABXUzAAFAD_UOfLc607.jpg\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"2019-03-12\\\",\\\"readCount\\\":\\\"13.2万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553843846010\\\",\\\"title\\\":\\\"小鹏汽车到处“挖墙脚”，这能让消费者掏钱买单吗？\\\",\\\"typeId\\\":0}\",\"timestamp\":\"2019-03-29 15:17:27\"},{\"typeid\":3,\"contentid\":932173,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"\\\",\\\"id\\\":932173,\\\"imgURL\\\":\\\"https:\\/\\/www2.img.example\\/newsdfs\\/g2\\/M00\\/A9\\/D7\\/400x225_0_q87_e43_pic__ChsEkFybJyqAM3ymAAEtIb7ykpo902.jpg\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"2019-03-27\\\",\\\"readCount\\\":\\\"18.9万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553843840154\\\",\\\"title\\\":\\\"新政补贴退坡，这家车企自掏腰包补贴用户\\\",\\\"typeId\\\":0}\",\"timestamp\":\"2019-03-29 15:17:21\"},{\"typeid\":3,\"contentid\":932178,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"\\\",\\\"id\\\":932178,\\\"imgURL\\\":\\\"https:\\/\\/www2.img.example\\/newsdfs\\/g3\\/M04\\/A4\\/63\\/400x225_0_q87_e43_pic__ChsEm1ybMNKABRFaAAIsuQp60F8086.jpg\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"2019-03-27\\\",\\\"readCount\\\":\\\"20.3万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553843835456\\\",\\\"title\\\":\\\"保时捷这款SUV将取代Urus 成为大众集团旗下动力最强SUV\\\",\\\"typeId\\\":0}\",\"timestamp\":\"2019-03-29 15:17:16\"},{\"typeid\":3,\"contentid\":932226,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"\\\",\\\"id\\\":932226,\\\"imgURL\\\":\\\"https:\\/\\/www2.img.example\\/newsdfs\\/g28\\/M02\\/AC\\/29\\/400x225_0_q87_e43_pic__ChsEnlycY5GANgSjAAGBmwpIvf4267.jpg\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"2019-03-29\\\",\\\"readCount\\\":\\\"2614\\\",\\\"replyCount\\\":\\\"0\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553843773526\\\",\\\"title\\\":\\\"戴姆勒和宝马的“爱情结晶”竟是入门级车型\\\",\\\"typeId\\\":0}\",\"timestamp\":\"2019-03-29 15:16:14\"},{\"typeid\":3,\"contentid\":932307,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"\\\",\\\"id\\\":932307,\\\"imgURL\\\":\\\"https:\\/\\/www2.img.example\\/newsdfs\\/g28\\/M09\\/B2\\/9C\\/400x225_0_q87_e43_pic__ChsEnlydvd2AH51KAAHaK6uJ5lI549.jpg\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"2019-03-29\\\",\\\"readCount\\\":\\\"0\\\",\\\"replyCount\\\":\\\"0\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553843767744\\\",\\\"title\\\":\\\"售7.48-9.58万 瑞风M3\\/R3新增车型上市\\\",\\\"typeId\\\":0}\",\"timestamp\":\"2019-03-29 15:16:08\"},{\"typeid\":3,\"contentid\":932184,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"\\\",\\\"id\\\":932184,\\\"imgURL\\\":\\\"https:\\/\\/www2.img.example\\/newsdfs\\/g30\\/M05\\/A6\\/25\\/400x225_0_q87_e43_pic__ChsEoFybQOaACzHzAAFPtxb5jQs768.jpg\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"2019-03-27\\\",\\\"readCount\\\":\\\"51.2万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553843692397\\\",\\\"title\\\":\\\"最高下调3.3万元 雷克萨斯全系车型调价\\\",\\\"typeId\\\":0}\",\"timestamp\":\"2019-03-29 15:14:53\"},{\"typeid\":3,\"contentid\":912347,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"\\\",\\\"id\\\":912347,\\\"imgURL\\\":\\\"https:\\/\\/www3.img.example\\/newsdfs\\/g27\\/M06\\/96\\/04\\/400x225_0_q87_e43_pic__ChsEfFyYpzmAC-_rAAFBeZnR3eQ787.jpg\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"2019-03-28\\\",\\\"readCount\\\":\\\"2974.4万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553843678081\\\",\\\"title\\\":\\\"更了16期，终于进入组装环节了……\\\",\\\"typeId\\\":0}\",\"timestamp\":\"2019-03-29 15:14:39\"}]}}";
        // Two entries, both with typeid 7. This string is parsed and added second.
        String shipin = "{\"returncode\":0,\"message\":\"查询成功\",\"result\":{\"list\":[{\"typeid\":7,\"contentid\":2164742,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"09:37\\\",\\\"id\\\":2164742,\\\"imgURL\\\":\\\"http:\\/\\/www3.img.example\\/newsdfs\\/g29\\/M09\\/B4\\/A8\\/640x480_0_c42_pic__ChsEflyc9xaAJFhAAAIycOFh0KA306.jpg.webp\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"3-29\\\",\\\"replyCount\\\":\\\"7.2万\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553844401179\\\",\\\"title\\\":\\\"性价比挺高 黄司机燃评新迈锐宝XL\\\",\\\"typeId\\\":3}\",\"timestamp\":\"2019-03-29 15:26:42\"},{\"typeid\":7,\"contentid\":2164744,\"content\":\"{\\\"cardType\\\":-1,\\\"duration\\\":\\\"05:52\\\",\\\"id\\\":2164744,\\\"imgURL\\\":\\\"http:\\/\\/www3.img.example\\/newsdfs\\/g1\\/M01\\/CD\\/71\\/640x480_0_c42_pic__ChsEj1ydbiiABb4YAAH9Dh4vAmA437.jpg.webp\\\",\\\"isFavorite\\\":false,\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"publishtime\\\":\\\"3-29\\\",\\\"replyCount\\\":\\\"2.1万\\\",\\\"thirdSource\\\":\\\"\\\",\\\"time\\\":\\\"1553844388870\\\",\\\"title\\\":\\\"配置性价比高 江淮瑞风S4微试车 \\\",\\\"typeId\\\":3}\",\"timestamp\":\"2019-03-29 15:26:29\"}]}}";
        // Seven entries, all with typeid 14. It is parsed last, so its head ends the result list.
        String chejiahao = "{\"returncode\":0,\"message\":\"查询成功\",\"result\":{\"list\":[{\"typeid\":14,\"contentid\":3522531,\"content\":\"{\\\"author\\\":\\\"示例作者一\\\",\\\"authorhead\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g2\\/M02\\/DE\\/13\\/pic__ChcCRFxubPOAPxfbAACstvPCxEY094.jpg?imageView2\\/1\\/w\\/120\\/h\\/120\\\",\\\"datatype\\\":0,\\\"duration\\\":\\\"\\\",\\\"id\\\":3522531,\\\"imgURL\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g28\\/M0B\\/B2\\/9D\\/pic__ChsEfVycv-CAW8MXAADLORdLGWs238.jpg?imageView2\\/1\\/w\\/400\\/h\\/300\\\",\\\"mediaTime\\\":\\\"\\\",\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"praiseNum\\\":5,\\\"publishtime\\\":\\\"2019-03-28\\\",\\\"readCount\\\":\\\"1.9万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"time\\\":\\\"1553844825000\\\",\\\"title\\\":\\\"路遇爆改丰田，8个排气筒咄咄逼人，网友：把旁边的宝骏放在哪？\\\",\\\"typeId\\\":1,\\\"videoUrl\\\":\\\"\\\"}\",\"timestamp\":\"2019-03-29 15:33:45\"},{\"typeid\":14,\"contentid\":3519396,\"content\":\"{\\\"author\\\":\\\"示例作者二\\\",\\\"authorhead\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g24\\/M0B\\/3C\\/D8\\/pic__wKgHIVqol62AG1CkAAT8LU6XCrY866.jpg?imageView2\\/1\\/w\\/120\\/h\\/120\\\",\\\"datatype\\\":0,\\\"duration\\\":\\\"\\\",\\\"id\\\":3519396,\\\"imgURL\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g27\\/M09\\/B0\\/3F\\/pic__ChcCQFycRBGASj18ACyklBpXqUs871.png?imageView2\\/1\\/w\\/400\\/h\\/300\\\",\\\"mediaTime\\\":\\\"\\\",\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"praiseNum\\\":143,\\\"publishtime\\\":\\\"2019-03-28\\\",\\\"readCount\\\":\\\"17.5万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"time\\\":\\\"1553843791000\\\",\\\"title\\\":\\\"中国首款氢燃料汽车即将发售，加氢两分钟，续航1000公里\\\",\\\"typeId\\\":1,\\\"videoUrl\\\":\\\"\\\"}\",\"timestamp\":\"2019-03-29 15:16:31\"},{\"typeid\":14,\"contentid\":3523152,\"content\":\"{\\\"author\\\":\\\"示例作者三\\\",\\\"authorhead\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g26\\/M05\\/D4\\/BE\\/pic__ChcCP1vSnIGAW1vfAAEB6mhmhNM353.jpg?imageView2\\/1\\/w\\/120\\/h\\/120\\\",\\\"datatype\\\":0,\\\"duration\\\":\\\"\\\",\\\"id\\\":3523152,\\\"imgURL\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g28\\/M0B\\/B4\\/1B\\/pic__ChsEfVydWuOANDpJAATc7edzcgQ150.jpg?imageView2\\/1\\/w\\/400\\/h\\/300\\\",\\\"mediaTime\\\":\\\"\\\",\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"praiseNum\\\":56,\\\"publishtime\\\":\\\"2019-03-29\\\",\\\"readCount\\\":\\\"3109\\\",\\\"replyCount\\\":\\\"0\\\",\\\"time\\\":\\\"1553844808000\\\",\\\"title\\\":\\\"20万买什么顶配速腾，这几款中型轿车非常值得关注！\\\",\\\"typeId\\\":7,\\\"videoUrl\\\":\\\"\\\"}\",\"timestamp\":\"2019-03-29 15:16:26\"},{\"typeid\":14,\"contentid\":3522556,\"content\":\"{\\\"author\\\":\\\"示例作者四\\\",\\\"authorhead\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g5\\/M01\\/1E\\/FB\\/pic__wKgH21i1E_GAatMCAACSVlKkdxk714.jpg?imageView2\\/1\\/w\\/120\\/h\\/120\\\",\\\"datatype\\\":0,\\\"duration\\\":\\\"\\\",\\\"id\\\":3522556,\\\"imgURL\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g30\\/M03\\/AE\\/91\\/pic__ChsEoFycwDSAUe5BAAC2yalMDnQ118.jpg?imageView2\\/1\\/w\\/640\\/h\\/360\\\",\\\"mediaTime\\\":\\\"\\\",\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"praiseNum\\\":61,\\\"publishtime\\\":\\\"2019-03-28\\\",\\\"readCount\\\":\\\"1.6万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"time\\\":\\\"1553843782000\\\",\\\"title\\\":\\\"改了这辆十多万的领克03，想帅过法拉利，凭什么？\\\",\\\"typeId\\\":3,\\\"videoUrl\\\":\\\"\\\"}\",\"timestamp\":\"2019-03-29 15:16:22\"},{\"typeid\":14,\"contentid\":3392575,\"content\":\"{\\\"author\\\":\\\"示例作者五\\\",\\\"authorhead\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g28\\/M08\\/C4\\/C7\\/pic__ChsEnlxhDGaAAqIBABZzHL9L1Wc744.jpg?imageView2\\/1\\/w\\/120\\/h\\/120\\\",\\\"datatype\\\":0,\\\"duration\\\":\\\"\\\",\\\"id\\\":3392575,\\\"imgURL\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g26\\/M02\\/0F\\/F8\\/pic__ChcCP1x2bVaAVP83ABEZgA5br44136.jpg?imageView2\\/1\\/w\\/400\\/h\\/300\\\",\\\"mediaTime\\\":\\\"\\\",\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"praiseNum\\\":1,\\\"publishtime\\\":\\\"2019-02-27\\\",\\\"readCount\\\":\\\"1731\\\",\\\"replyCount\\\":\\\"0\\\",\\\"time\\\":\\\"1553843733000\\\",\\\"title\\\":\\\"摩擦山城——这是一台Instagram上的网红A3\\\",\\\"typeId\\\":1,\\\"videoUrl\\\":\\\"\\\"}\",\"timestamp\":\"2019-03-29 15:15:23\"},{\"typeid\":14,\"contentid\":3428405,\"content\":\"{\\\"author\\\":\\\"示例作者六\\\",\\\"authorhead\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g4\\/M0A\\/39\\/4E\\/pic__wKjB01jQzjWAB9TsAAEz2vnyCDg012.JPG?imageView2\\/1\\/w\\/120\\/h\\/120\\\",\\\"datatype\\\":0,\\\"duration\\\":\\\"\\\",\\\"id\\\":3428405,\\\"imgURL\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g29\\/M0A\\/3A\\/67\\/pic__ChsEflyB2dyAPCyaAACtgtfxmM0455.jpg?imageView2\\/1\\/w\\/400\\/h\\/300\\\",\\\"mediaTime\\\":\\\"\\\",\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"praiseNum\\\":10,\\\"publishtime\\\":\\\"2019-03-08\\\",\\\"readCount\\\":\\\"1.4万\\\",\\\"replyCount\\\":\\\"0\\\",\\\"time\\\":\\\"1553843709000\\\",\\\"title\\\":\\\"普通上班族月薪多少才养得起一台BBA？\\\",\\\"typeId\\\":1,\\\"videoUrl\\\":\\\"\\\"}\",\"timestamp\":\"2019-03-29 15:15:09\"},{\"typeid\":14,\"contentid\":3512878,\"content\":\"{\\\"author\\\":\\\"示例作者七\\\",\\\"authorhead\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g1\\/M04\\/5C\\/9D\\/pic__ChcCQ1tydQOAWg8CAAo7pTX_M5g922.jpg?imageView2\\/1\\/w\\/120\\/h\\/120\\\",\\\"datatype\\\":0,\\\"duration\\\":\\\"\\\",\\\"id\\\":3512878,\\\"imgURL\\\":\\\"https:\\/\\/qnwww2.img.example\\/youchuang\\/g30\\/M01\\/A1\\/7E\\/pic__ChsEoFya1lKAQgCgABw8RTHQMnM104.jpg?imageView2\\/1\\/w\\/400\\/h\\/300\\\",\\\"mediaTime\\\":\\\"\\\",\\\"newstype\\\":0,\\\"notallowcomment\\\":0,\\\"praiseNum\\\":1,\\\"publishtime\\\":\\\"2019-03-27\\\",\\\"readCount\\\":\\\"111\\\",\\\"replyCount\\\":\\\"0\\\",\\\"time\\\":\\\"1553843704000\\\",\\\"title\\\":\\\"玩完布加迪，这次乐高盯上了迈凯伦……\\\",\\\"typeId\\\":1,\\\"videoUrl\\\":\\\"\\\"}\",\"timestamp\":\"2019-03-29 15:15:04\"}]}}";
        // Four entries, all with typeid 4. This string is parsed and added fifth.
        String luntan = "{\"returncode\":0,\"message\":\"查询成功\",\"result\":{\"list\":[{\"typeid\":4,\"contentid\":66,\"content\":\"{\\\"bbstype\\\":\\\"c\\\",\\\"clubImg\\\":\\\"http:\\/\\/img.club.example\\/album\\/userphotos\\/2012\\/12\\/3\\/75e617a9-58bc-4c85-96f9-184e6496e1c0_s.jpg\\\",\\\"count\\\":10,\\\"dataType\\\":0,\\\"id\\\":66,\\\"name\\\":\\\"宝马3系论坛\\\",\\\"time\\\":\\\"2019-03-29\\\"}\",\"timestamp\":\"2019-03-29 15:19:25\"},{\"typeid\":4,\"contentid\":4802,\"content\":\"{\\\"bbstype\\\":\\\"c\\\",\\\"clubImg\\\":\\\"http:\\/\\/img.club.example\\/album\\/g26\\/M01\\/96\\/46\\/userphotos\\/2019\\/03\\/25\\/20\\/ChcCP1yYwvGAHORzADf_gANuW1Y622_s.jpg\\\",\\\"count\\\":5,\\\"dataType\\\":0,\\\"id\\\":4802,\\\"name\\\":\\\"唐\\/唐新能源论坛\\\",\\\"time\\\":\\\"2019-03-29\\\"}\",\"timestamp\":\"2019-03-29 15:19:17\"},{\"typeid\":4,\"contentid\":4279,\"content\":\"{\\\"bbstype\\\":\\\"c\\\",\\\"clubImg\\\":\\\"\\\",\\\"count\\\":7,\\\"dataType\\\":0,\\\"id\\\":4279,\\\"name\\\":\\\"宋MAX\\/宋MAX新能源论坛\\\",\\\"time\\\":\\\"2019-03-29\\\"}\",\"timestamp\":\"2019-03-29 15:18:59\"},{\"typeid\":4,\"contentid\":4171,\"content\":\"{\\\"bbstype\\\":\\\"c\\\",\\\"clubImg\\\":\\\"\\\",\\\"count\\\":8,\\\"dataType\\\":0,\\\"id\\\":4171,\\\"name\\\":\\\"宝马1系论坛\\\",\\\"time\\\":\\\"2019-03-29\\\"}\",\"timestamp\":\"2019-03-29 15:18:41\"}]}}";
        // Five entries, all with typeid 5. This string is added sixth, right after luntan.
        String tiezi = "{\"returncode\":0,\"message\":\"查询成功\",\"result\":{\"list\":[{\"typeid\":5,\"contentid\":79572428,\"content\":\"{\\\"authSeries\\\":\\\"\\\",\\\"authseries\\\":\\\"\\\",\\\"bbsid\\\":4279,\\\"bbstype\\\":\\\"c\\\",\\\"floor\\\":0,\\\"headimg\\\":\\\"https:\\/\\/x.img.example\\/app\\/image\\/default_man.png\\\",\\\"historyReplyCount\\\":\\\"114\\\",\\\"id\\\":79572428,\\\"image\\\":\\\"https:\\/\\/x.img.example\\/app\\/image\\/default_man.png\\\",\\\"isvip\\\":0,\\\"memberid\\\":80899727,\\\"name\\\":\\\"重新启航！自我突破    这才是比亚迪宋MAXDM的价值体现\\\",\\\"nickname\\\":\\\"示例用户一\\\",\\\"publishTime\\\":\\\"2019-03-11 17:21:23\\\",\\\"replycount\\\":\\\"114\\\",\\\"timestamp\\\":\\\"2019-03-11 17:21:23\\\",\\\"userId\\\":\\\"80899727\\\",\\\"userName\\\":\\\"示例用户一\\\",\\\"vType\\\":0,\\\"vtype\\\":0}\",\"timestamp\":\"2019-03-29 15:19:00\"},{\"typeid\":5,\"contentid\":79547525,\"content\":\"{\\\"authSeries\\\":\\\"\\\",\\\"authseries\\\":\\\"\\\",\\\"bbsid\\\":4279,\\\"bbstype\\\":\\\"c\\\",\\\"floor\\\":0,\\\"headimg\\\":\\\"https:\\/\\/x.img.example\\/app\\/image\\/default_man.png\\\",\\\"historyReplyCount\\\":\\\"110\\\",\\\"id\\\":79547525,\\\"image\\\":\\\"https:\\/\\/x.img.example\\/app\\/image\\/default_man.png\\\",\\\"isvip\\\":0,\\\"memberid\\\":79150156,\\\"name\\\":\\\"试驾宋MAX秒杀其他MPV\\\",\\\"nickname\\\":\\\"示例用户二\\\",\\\"publishTime\\\":\\\"2019-03-10 11:55:15\\\",\\\"replycount\\\":\\\"110\\\",\\\"timestamp\\\":\\\"2019-03-10 11:55:15\\\",\\\"userId\\\":\\\"79150156\\\",\\\"userName\\\":\\\"示例用户二\\\",\\\"vType\\\":0,\\\"vtype\\\":0}\",\"timestamp\":\"2019-03-29 15:18:54\"},{\"typeid\":5,\"contentid\":79937354,\"content\":\"{\\\"authSeries\\\":\\\"\\\",\\\"authseries\\\":\\\"\\\",\\\"bbsid\\\":4171,\\\"bbstype\\\":\\\"c\\\",\\\"floor\\\":0,\\\"headimg\\\":\\\"https:\\/\\/x.img.example\\/app\\/image\\/default_man.png\\\",\\\"historyReplyCount\\\":\\\"4\\\",\\\"id\\\":79937354,\\\"image\\\":\\\"https:\\/\\/x.img.example\\/app\\/image\\/default_man.png\\\",\\\"isvip\\\":0,\\\"memberid\\\":67305269,\\\"name\\\":\\\"请教各位车友，进口宝马120i 现在还能买到吗？进口两厢的120i\\\",\\\"nickname\\\":\\\"示例用户三\\\",\\\"publishTime\\\":\\\"2019-03-29 12:01:25\\\",\\\"replycount\\\":\\\"4\\\",\\\"timestamp\\\":\\\"2019-03-29 12:01:25\\\",\\\"userId\\\":\\\"67305269\\\",\\\"userName\\\":\\\"示例用户三\\\",\\\"vType\\\":0,\\\"vtype\\\":0}\",\"timestamp\":\"2019-03-29 15:18:42\"},{\"typeid\":5,\"contentid\":79912711,\"content\":\"{\\\"authSeries\\\":\\\"\\\",\\\"authseries\\\":\\\"\\\",\\\"bbsid\\\":4171,\\\"bbstype\\\":\\\"c\\\",\\\"floor\\\":0,\\\"headimg\\\":\\\"\\\",\\\"historyReplyCount\\\":\\\"3\\\",\\\"id\\\":79912711,\\\"image\\\":\\\"\\\",\\\"isvip\\\":0,\\\"memberid\\\":0,\\\"name\\\":\\\"求助换后视镜壳和流水转向\\\",\\\"nickname\\\":\\\"\\\",\\\"publishTime\\\":\\\"2019-03-28 10:59:26\\\",\\\"replycount\\\":\\\"3\\\",\\\"timestamp\\\":\\\"2019-03-28 10:59:26\\\",\\\"userId\\\":\\\"0\\\",\\\"userName\\\":\\\"\\\",\\\"vType\\\":0,\\\"vtype\\\":0}\",\"timestamp\":\"2019-03-29 15:18:32\"},{\"typeid\":5,\"contentid\":79834531,\"content\":\"{\\\"authSeries\\\":\\\"\\\",\\\"authseries\\\":\\\"\\\",\\\"bbsid\\\":4171,\\\"bbstype\\\":\\\"c\\\",\\\"floor\\\":0,\\\"headimg\\\":\\\"http:\\/\\/i3.img.example\\/userscenter\\/\\/g30\\/M02\\/0B\\/4D\\/120X120_0_q87_pic__wKgHHFsgfgmAL7YaAAI9H_OXF84442.jpg\\\",\\\"historyReplyCount\\\":\\\"45\\\",\\\"id\\\":79834531,\\\"image\\\":\\\"http:\\/\\/i3.img.example\\/userscenter\\/\\/g30\\/M02\\/0B\\/4D\\/120X120_0_q87_pic__wKgHHFsgfgmAL7YaAAI9H_OXF84442.jpg\\\",\\\"isvip\\\":0,\\\"memberid\\\":66685735,\\\"name\\\":\\\"提车宝马1系(进口) 分享，来自萨克森最后的咆哮\\\",\\\"nickname\\\":\\\"示例用户四\\\",\\\"publishTime\\\":\\\"2019-03-25 04:39:17\\\",\\\"replycount\\\":\\\"45\\\",\\\"timestamp\\\":\\\"2019-03-25 04:39:17\\\",\\\"userId\\\":\\\"66685735\\\",\\\"userName\\\":\\\"示例用户四\\\",\\\"vType\\\":0,\\\"vtype\\\":0}\",\"timestamp\":\"2019-03-29 15:15:17\"}]}}";

        // Result list. temp below is reused for each parsed list and each trimmed view, so each
        // reassignment must stay paired with its addAll before the next parse overwrites temp.
        List<HistoryBean> mData = new ArrayList<>();
        // parseFloatHistoryData must return a non-null list, because size() is called on it
        // straight away.
        List<HistoryBean> temp = AssistantParseUtil.parseFloatHistoryData(wenzhang);
        if (temp.size() > 1) {
            // Trims to the head as in getPageHistoryData. With seven wenzhang entries, the list
            // shrinks from 7 to 1 here.
            temp = temp.subList(0, 1);
        }
        // addAll copies the single element out of the subList view, so reassigning temp on the
        // next parse doesn't affect what mData holds.
        mData.addAll(temp);

        // The shipin string has two entries, so this parse is cut from 2 to 1.
        temp = AssistantParseUtil.parseFloatHistoryData(shipin);
        if (temp.size() > 1) {
            temp = temp.subList(0, 1);
        }
        mData.addAll(temp);
        // The chexi string has five entries, cut to 1 here, while getTestCarHistoryData keeps all
        // of them.
        temp = AssistantParseUtil.parseFloatHistoryData(chexi);
        if (temp.size() > 1) {
            temp = temp.subList(0, 1);
        }
        mData.addAll(temp);
        // The chexing string has six entries, cut to 1.
        temp = AssistantParseUtil.parseFloatHistoryData(chexing);
        if (temp.size() > 1) {
            temp = temp.subList(0, 1);
        }
        mData.addAll(temp);
        // The luntan string has four entries, cut to 1.
        temp = AssistantParseUtil.parseFloatHistoryData(luntan);
        if (temp.size() > 1) {
            temp = temp.subList(0, 1);
        }
        mData.addAll(temp);
        // The tiezi string has five entries, cut to 1.
        temp = AssistantParseUtil.parseFloatHistoryData(tiezi);
        if (temp.size() > 1) {
            temp = temp.subList(0, 1);
        }
        mData.addAll(temp);
        // The chejiahao string has seven entries, cut to 1. It is the last bean added.
        temp = AssistantParseUtil.parseFloatHistoryData(chejiahao);
        if (temp.size() > 1) {
            temp = temp.subList(0, 1);
        }
        // If a string parsed to an empty list, the size check is skipped and this addAll adds
        // nothing, so that type is just missing from the result.
        mData.addAll(temp);


        // If each string parses to at least one bean, the returned list has exactly seven, one per
        // string. Without the trims, all 36 list entries across the strings (5 + 6 + 7 + 2 + 7 + 4
        // + 5) would be included.
        return mData;
    }

    /**
     * Parses only the chexi string and returns every resulting bean untrimmed, matching
     * getCarHistoryData's no-sort, no-limit behaviour.
     */
    public List<HistoryBean> getTestCarHistoryData() {
        // Holds the same text as the chexi string in getTestPageHistoryData, so the two literals
        // must be edited together to keep both methods returning the same chexi content.
        String chexi = "{\"returncode\":0,\"message\":\"查询成功\",\"result\":{\"list\":[{\"typeid\":1,\"contentid\":692,\"content\":\"{\\\"browsingNum\\\":\\\"433.7万\\\",\\\"hotSpecId\\\":32014,\\\"id\\\":692,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/series\\/g29\\/M08\\/4D\\/C4\\/400x300_pic__ChsEn1v0rnOAdeSSAAUG_SS9myM467.png\\\",\\\"name\\\":\\\"奥迪A4L\\\",\\\"price\\\":\\\"28.68-40.70万\\\"}\",\"timestamp\":\"2019-03-29 15:21:06\"},{\"typeid\":1,\"contentid\":2741,\"content\":\"{\\\"browsingNum\\\":\\\"4.6万\\\",\\\"hotSpecId\\\":26290,\\\"id\\\":2741,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/series\\/g24\\/M08\\/3E\\/7E\\/400x300_pic__ChcCL1p7-y2ADs8hAAUC4W1zx1Q700.png\\\",\\\"name\\\":\\\"奥迪TT RS\\\",\\\"price\\\":\\\"76.98万\\\"}\",\"timestamp\":\"2019-03-29 15:20:56\"},{\"typeid\":1,\"contentid\":2737,\"content\":\"{\\\"browsingNum\\\":\\\"8.5万\\\",\\\"hotSpecId\\\":35333,\\\"id\\\":2737,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car2.img.example\\/cardfs\\/series\\/g24\\/M07\\/67\\/BA\\/400x300_pic__wKgHH1qAE0mAbIyKAAZUowarQso695.png\\\",\\\"name\\\":\\\"奥迪RS 6\\\",\\\"price\\\":\\\"135.78万\\\"}\",\"timestamp\":\"2019-03-29 15:20:43\"},{\"typeid\":1,\"contentid\":2733,\"content\":\"{\\\"browsingNum\\\":\\\"8.2万\\\",\\\"hotSpecId\\\":31753,\\\"id\\\":2733,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car3.img.example\\/cardfs\\/series\\/g24\\/M08\\/5A\\/E9\\/400x300_pic__wKgHIVqqdPeAOg2PAAVB1OciKdA325.png\\\",\\\"name\\\":\\\"奥迪RS 4\\\",\\\"price\\\":\\\"91.00万\\\"}\",\"timestamp\":\"2019-03-29 15:20:39\"},{\"typeid\":1,\"contentid\":3170,\"content\":\"{\\\"browsingNum\\\":\\\"220.5万\\\",\\\"hotSpecId\\\":36600,\\\"id\\\":3170,\\\"imgnum\\\":0,\\\"imgurl\\\":\\\"https:\\/\\/car3.img.example\\/cardfs\\/series\\/g1\\/M06\\/68\\/49\\/400x300_pic__ChcCQ1v-k0mAYaCQAAShUPMfRNM124.png\\\",\\\"name\\\":\\\"奥迪A3\\\",\\\"price\\\":\\\"18.86-25.09万\\\"}\",\"timestamp\":\"2019-03-29 15:20:20\"}]}}";

        // Fresh list for the caller. The parsed list is copied into it, not returned directly.
        List<HistoryBean> mData = new ArrayList<>();
        // The string has five entries. The result has as many beans as parseFloatHistoryData
        // produces from them, since nothing is dropped here.
        mData.addAll(AssistantParseUtil.parseFloatHistoryData(chexi));
        return mData;
    }

    /**
     * Only passes the call to the base class. No history list is reloaded on resume; the activity
     * has to call a getter again to refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only passes the call to the base class. No state is saved or cleared on stop.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only passes the call to the base class. No work is paused here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs the base teardown first, then the model's releaseResource.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy finish without a NullPointerException whenever getModel()
        // returns null. In that case nothing is released.
        if (null != getModel()) {
            getModel().releaseResource();
        }
    }
}
