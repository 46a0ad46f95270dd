/*
 * Gates the game's start behind a one-time consent prompt. On create, the activity reads a boolean
 * from the private "PlayerPrefs" preferences. If it is set, the activity goes straight on to start
 * AppActivity by class name; otherwise it shows a non-cancelable dialog whose WebView renders an
 * HTML notice. Every dialog button lands in onClick: accepting stores the flag and starts the
 * game, refusing finishes this activity, and the neutral button of the longer policy dialog
 * reopens the notice. One WebView field is created lazily and reused by both dialogs, and each
 * dialog reloads it with its own HTML before showing.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * The activity is its own dialog click listener, so both dialogs feed one switch on the button id
 * that decides whether to store consent, leave, or go back to the notice.
 */
public class MyLaunchActivity extends Activity implements DialogInterface.OnClickListener {
    /**
     * Preference file and key of the consent flag; getPrivacyAccept and setPrivacyAccept must use
     * the same pair, or an acceptance stored on one launch would not be found on the next.
     */
    private static final String PREFS_NAME = "PlayerPrefs";
    private static final String PRIVACY_ACCEPTED_KEY = "PrivacyAcceptedKey";
    /**
     * Request code matched in onRequestPermissionsResult; results that arrive with any other code
     * are ignored there.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    /**
     * Null until one of the dialogs first needs it, then kept for the activity's lifetime, so both
     * dialogs share this one view holding whichever HTML was loaded last.
     */
    private WebView mWebView;

    // No runtime permission is requested; the game is started directly.
    private void Requestpermission() {
        // Reached from onCreate when consent is already stored and from onClick right after it is
        // stored, so both paths leave this activity the same way.
        enterCocosActivity();
    }

    /**
     * Supplies the short notice for the consent dialog; the markup is rendered by the WebView
     * rather than shown as plain text.
     */
    private String buildPrivacyHtml() {
        // The two anchor tags make the agreement titles clickable inside the WebView, and the br
        // tags split the numbered points onto separate lines because HTML ignores the plain line
        // structure of the source.
        String privacyHtml =
                "欢迎使用本应用，在使用本应用前，请您充分阅读并理解 "
                + "<a href=\"" + "https://www.publisher.example/archives/UserAgreement" +  "\">" + "《用户协议》" + "</a>"
                + "和"
                + "<a href=\"" + "https://www.publisher.example/archives/PrivacyAgreement" + "\">" + "《隐私政策》" + "</a>"
                + "各条；<br/>"

                + "1.保护用户隐私是本应用的一项基本政策，本应用不会泄露您的个人信息;<br/>"
                + "2.我们会根据您使用的具体功能需要，收集必要的用户信息(如申请设备信息，存储等相关权限);<br/>"
                + "3.在您同意App隐私政策后，我们将进行集成SDK的初始化工作，会收集您的android_id、Mac地址、IMEI和应用安装列表，以保障App正常数据统计和安全风控;<br/>"
                + "4.您可以阅读完整版的隐私保护政策了解我们申请使用相关权限的情况，以及对您个人隐私的保护措施。";

        // Built only from literals, so every call returns the same text.
        return privacyHtml;
    }

    /**
     * Supplies the full policy text shown by showAgreementDialog; like the short notice it is
     * HTML, so br tags provide all of its line breaks.
     */
    private String buildAgreementHtml() {
        // Sections are appended in reading order, and the table of contents near the top lists the
        // same ten headings that follow, so adding or removing a section means editing both
        // places.
        String agreementHtml =
                "更新日期：2024年" + "【 2】月" + "【 4】日<br/>" +
                "生效日期：2024年" + "【2 】月"  + "【4 】日<br/>" +

                "示例游戏工作室（以下简称“我们”）系本产品的运营者。我们非常重视保护用户（以下简称“您”）的个人信息和隐私。您在使用本产品时，我们会收集、使用、保存、共享您的相关个人信息。" +
                "为呈现我们处理您个人信息的情况，我们特制定《隐私政策》（以下简称“隐私政策”），我们承诺严格按照本隐私政策处理您的个人信息。<br/>" +

                "我们在此提醒您：<br/>" +
                "在您使用本产品前，请您务必认真阅读本隐私政策，充分理解各条款内容，包括但不限于免除或限制我们责任的条款。您知晓并确认，您勾选“同意”本隐私政策并使用本产品，就表示您同意我们按照本隐私政策处理您的个人信息。请您知悉，本政策仅适用于我们通过本产品向您提供服务所收集的信息，不适用于通过接入本产品以向您提供产品或服务的第三方所收集的信息。<br/>" +

                "本隐私政策将帮助您了解以下内容：<br/>" +
                "一、我们如何收集和使用您的个人信息<br/>" +
                "二、我们如何保存您的个人信息<br/>" +
                "三、我们如何使用Cookies<br/>" +
                "四、我们如何共享、转让、公开披露您的个人信息<br/>" +
                "五、第三方产品或服务如何获得您的个人信息<br/>" +
                "六、我们如何保护您的个人信息<br/>" +
                "七、您如何管理您的个人信息<br/>" +
                "八、我们如何处理未成年人的个人信息<br/>" +
                "九、本隐私政策如何更新<br/>" +
                "十、如何联系我们<br/>" +

                "一、我们如何收集和使用您的个人信息<br/>" +
                "（一）我们如何收集您的个人信息<br/>" +
                "在您使用本产品过程中，我们会按照如下方式收集您的个人信息：<br/>" +
                "1. 完成注册<br/>" +
                "当您注册本产品账户时，我们需要收集您的手机号码、账号名称、登录密码。我们收集您的上述信息是为了帮助您完成本产品账户的注册，保护您的账户安全，如您不提供这类信息，我们将无法为您创建账户并正常向您提供服务。对于我们所运营的部分无账号系统的单机游戏，则不需要涉及到手机号、第三方账号的注册及登录流程，请知悉。<br/>" +
                "2. 游戏服务<br/>" +
                "当您使用游戏服务时，我们需要收集您使用的设备ID、设备名称、设备类型、操作系统版本、网络设备硬件地址（MAC）、IP 地址、软件版本号、网络接入方式及类型、操作日志。我们收集您的上述信息是为了保障您正常使用我们的服务，维护游戏基础功能的正常运行，优化游戏产品性能，提升您的游戏体验。如您不提供这类信息，您将无法使用游戏服务。<br/>" +
                "3. 实名认证<br/>" +
                "当您进行实名认证时，我们需要收集您的姓名、身份证件类型、身份证件号码。同时，为实现实名认证的目的，您同意并授权我们自行或委托第三方向有关实名认证机构（如个人征信机构、政府部门等）提供、查询、核对您的前述身份信息。我们收集您的上述信息是为了履行法定义务，核验用户真实身份、识别用户年龄以及保障系统和服务安全。如您不提供这类信息，您将无法登录本产品或在使用本产品过程中受到相应限制。<br/>" +
                "4. 保障网络和服务的安全<br/>" +
                "为了保障网络和游戏服务的安全性，我们会收集您的设备识别符、IP地址、访问日期和时间、硬件及操作系统信息、进程及游戏崩溃记录信息。我们收集您的上述信息以营造公平、健康及安全的游戏环境，以打击破坏游戏公平环境或干扰、破坏游戏服务正常进行的行为（如用于检测盗版、扫描外挂、防止作弊等）。如您不提供上述信息，您将无法使用游戏服务。<br/>" +
                "（二）设备权限调用情况<br/>" +
                "由于我们可能会运营不同的产品，而不同的产品可能需要的设备权限会有所不同，希望您能理解。在您使用我们产品的过程中，为了使您能体验到更加完整的应用内容，我们可能会在必要范围内向您申请获取设备权限。请您知悉，我们不会默认开启您设备的权限，仅在您主动确认开启的情况下，本产品才有可能通过设备权限收集您的信息。本产品可能会调用的权限包括：精确地理位置、摄像头（相机）、麦克风、相册（存储）、电话（设备）、日历、活动记录。如您在首次授权开启权限后希望关闭权限，您可以在设备的设置功能中选择关闭权限，从而拒绝我们收集相应的个人信息。<br/>" +
                "（三）部分权限明细说明<br/>" +
                "5. 为了使部分第三方广告商的广告功能更加完善，可能需要您开启地理位置权限，您有权拒绝授权。<br/>" +
                "6. 我们可能会申请存储权限，用于存放广告下载的应用、读取图片/视频用于分享。<br/>" +
                "7. 我们可能会申请电话权限，以保障软件服务的安全运营及效率、完成广告和信息的推送和统计。请您放心，我们不会通过该权限获取您的电话号码、通话内容，也不会在您不知情的情况下拨打电话。<br/>" +
                "8. 我们可能会申请麦克风、摄像头权限、用于您通过语音、视频与其他玩家互动交流以及为您提供游戏内的情节互动功能。<br/>" +
                "9. 为了使广告商的部分功能更加完善以及部分数据统计更加准确，我们可能会在您点击了《个人信息保护指引》的“同意”按钮后或者在您完成了实名认证后向您先申请存储权限和电话（设备）权限，您有权拒绝授权。<br/>" +

                "（四）我们如何使用您的个人信息<br/>" +
                "10. 我们会根据本政策的约定并为实现我们的服务的目的对所收集的个人信息进行使用。<br/>" +
                "11. 请您注意，您在使用我们提供的服务时所提供的所有个人信息，除非您删除或通过系统设置拒绝我们收集，否则将在您使用我们的服务期间持续授权我们使用。在您注销账号时，我们将停止使用并删除您的个人信息。<br/>" +
                "12. 我们会对我们提供的服务使用情况进行统计，并可能会与公众或第三方共享这些统计信息，以用于产品开发、服务优化、安全保障的目的。但这些统计信息不包含您的任何身份识别信息。<br/>" +
                "13. 当我们要将您的个人信息用于本政策未载明的其它用途时，或基于特定目的收集而来的信息用于其他目的时，会通过您主动做出勾选的形式事先征求您的同意。<br/>" +

                "（五）其他规则<br/>" +
                "根据相关法律法规及国家标准，以下情形中，我们可能会收集、使用您的相关个人信息而无需征求您的授权同意：<br/>" +
                "(1) 与我们履行法律法规规定的义务相关的；<br/>" +
                "(2) 与国家安全、国防安全直接相关的；<br/>" +
                "(3) 与公共安全、公共卫生、重大公共利益直接相关的；<br/>" +
                "(4) 与刑事侦查、起诉、审批和判决执行等直接相关的；<br/>" +
                "(5) 出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人授权同意的；<br/>" +
                "(6) 所涉及的个人信息是个人信息主体或监护人自行向社会公众公开的；<br/>" +
                "(7) 根据个人信息主体要求签订和履行合同所必需的；<br/>" +
                "(8) 从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道；<br/>" +
                "(9) 维护所提供产品或服务的安全稳定运行所必需的，如发现、处置产品或服务的故障。<br/>" +

                "二、我们如何保存您的个人信息<br/>" +
                "14. 我们将在本政策载明的目的所需及法律法规要求的最短保存期限之内，保存您的个人信息。前述期限届满后，我们将对您的个人信息做删除或匿名化处理。<br/>" +
                "15. 我们在境内运营过程中收集和产生的个人信息将保存在中华人民共和国境内，以下情形除外：<br/>" +
                "(1) 法律有明确规定；<br/>" +
                "(2) 获得您的明确授权；<br/>" +
                "(3) 您要求获取境外服务等个人主动行为。<br/>" +
                "针对以上情形，我们会确保依据本隐私政策以及相关法律规定对您的个人信息提供足够的保护。<br/>" +

                "三、我们如何使用Cookies和同类技术<br/>" +
                "16. 我们如何使用Cookies<br/>" +
                "(1)\u00a0Cookies\u00a0和同类技术是互联网中的通用常用技术。当您使用本游戏软件及相关服务时， 我们可能会使用相关技术向您的设备发送一个或多个Cookies 或匿名标识符记录您的登录状态，方便您快捷登录。我们承诺，我们不会将\u00a0Cookies\u00a0用于本隐私政策所述目的之外的任何其他用途。<br/>" +
                "(2) 第三方合作伙伴通过Cookies收集和使用您的信息不受本政策约束，而是受到其自身的信息保护声明约束，我们不对第三方的Cookies或同类技术承担责任。<br/>" +

                "四、我们如何共享、转让、公开披露您的个人信息<br/>" +
                "17. 委托处理<br/>" +
                "我们会委托第三方服务提供商处理我们所收集的您的个人信息，以便其为我们提供基础设施技术、数据分析、广告投放、营销决策等产品或技术支持。上述委托处理行为受本政策中所声明目的约束，并且我们会以合同的方式对上述受托的第三方服务提供商进行监督。<br/>" +
                "18. 共享<br/>" +
                "(1) 事先获得您明确的同意或授权，或您要求我们通过电子邮件或其他方式与第三方共享您的个人信息；<br/>" +
                "(2) 根据适用的法律法规规定，或按照政府主管部门的强制性要求进行提供；<br/>" +
                "(3) 与我们的关联公司共享：我们可能会与我们的关联公司共享您的个人信息；但是我们只会共享必要的个人信息，且受本政策中所声明目的的约束；关联公司也将依据本政策采取同等的安全保障措施来保障您的个人信息安全；<br/>" +
                "(4) 与我们的业务合作伙伴共享。我们可能会将您的个人信息共享。我们共享这些信息的目的是为实现服务所必需。<br/>" +
                "19. 转让<br/>" +
                "我们不会将您的个人信息转让给任何公司、组织和个人，但在涉及合并、收购、资产转让或破产清算时，如涉及到个人信息转让，我们会向您告知有关情况，并要求新的持有您个人信息的公司、组织继续受本政策的约束，否则我们将要求该公司、组织重新取得您的授权同意。<br/>" +
                "20. 公开披露<br/>" +
                "除非本合同另有约定或法律明确规定，我们不会公开披露您的个人信息。<br/>" +
                "21. 例外情况<br/>" +
                "另外，根据相关法律及国家标准，以下情形中，我们可能会共享、转让、公开披露个人信息无需事先征得您的授权同意：<br/>" +
                "(1) 与我们履行法律法规规定的义务相关的；<br/>" +
                "(2) 与国家安全、国防安全直接相关的；<br/>" +
                "(3) 与公共安全、公共卫生、重大公共利益直接相关的；<br/>" +
                "(4) 与刑事侦查、起诉、审判和判决执行等直接相关的；<br/>" +
                "(5) 出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人授权同意的；<br/>" +
                "(6) 个人信息主体或监护人自行向社会公众公开的个人信息；<br/>" +
                "(7) 从合法公开披露的信息中收集个人信息的，如合法的新闻报道、政府信息公开等渠道。<br/>" +
                "22. 请注意，您在使用我们服务时自愿共享甚至公开分享的信息，可能会涉及您或他人的个人信息甚至个人敏感信息。请您谨慎共享或公开，如所涉信息包含他人个人信息，请您在共享或公开前取得他人同意。<br/>" +
                "23. 请知悉，根据法律规定，若我们采取技术措施和其他必要措施处理个人信息，使得数据接收方无法重新识别特定个人且不能复原，经上述处理后的数据的共享、转让、公开披露无需另行向您通知并征得您的同意。<br/>" +

                "五、 第三方产品或服务如何获得您的个人信息<br/>" +
                "我们的产品集成了以下第三方SDK，这些SDK可能会在您使用我们的产品时收集和使用您的个人信息：<br/>" +
                "1. 腾讯广告（优量汇）<br/>" +
                "- 深圳市腾讯计算机系统有限公司提供的SDK。此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址<a href=\"https://e.qq.com/dev/help_detail.html?cid=2005&pid=5983\">https://e.qq.com/dev/help_detail.html?cid=2005&pid=5983</a><br/>" +
                "2. 快手广告联盟SDK（com.kwad SDK）<br/>" +
                "- 北京快手科技有限公司提供的SDK。此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因，快手SDK会自启动用于关联快手APP的相关数据以便预加载广告。隐私政策网址：https://u.kuaishou.com/home/help/detail/1337/1220<br/>" +
                "3. TapTap广告联盟SDK<br/>" +
                "- 易玩网络科技有限公司提供的SDK。此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://developer.taptap.cn/docs/sdk/tap-adn/features/<br/>" +
                "4. 友盟SDK<br/>" +
                "- 提供统计分析服务。此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://www.umeng.com/page/policy<br/>" +
                "5. Taku SDK（Topon）（com.anythink SDK ）<br/>" +
                "- 广州塔酷信息科技有限公司提供的SDK。此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://docs.toponad.com/#/zh-cn/android/NetworkAccess/SDK_Policy/TopOn_SDK_Privacy_Policy_CN<br/>" +
                "6. GromoreSDK（穿山甲）<br/>" +
                "- 北京巨量引擎网络技术有限公司提供的广告服务SDK，此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://www.csjplatform.com/supportcenter/5879<br/>" +
                "7. TapSDK<br/>" +
                "- 易玩网络科技有限公司用于实名认证和防沉迷认证。此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://developer.taptap.cn/docs/sdk/start/agreement/<br/>" +
                "8. 百度广告联盟SDK<br/>" +
                "- 北京百度网讯科技有限公司提供的广告服务SDK，此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://union.baidu.com/bqt/#/legal/register<br/>" +
                "9. Sigmob广告SDK<br/>" +
                "- 北京创智汇聚科技有限公司提供的广告服务SDK，此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://www.sigmob.com/policy.html<br/>" +
                "10. Mintegral广告SDK<br/>" +
                "- 广州汇世信息科技有限公司提供的广告服务SDK，此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://www.mintegral.com/cn/privacy#privacy-policy-of-the-mintegral-services<br/>" +
                "11. UnitySDK<br/>" +
                "- 此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私政策网址：https://unity.com/cn/legal/privacy-policy<br/>" +
                "12. MSA移动安全联盟SDK<br/>" +
                "- 此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。<br/>" +
                "13. CocosSDK(com.cocos.game)<br/>" +
                "- 此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。隐私协议网址:https://download.cocos.com/CocosUdc/agreement/Cocos_Privacy_Policy_cn_20200904.html<br/>" +
                "14.mbridge SDK<br/>" +
                "- 此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因。<br/>" +
                "15.腾讯bugly<br/>" +
                "- 此SDK收集的个人信息包括但不限于粗略位置信息、设备信息（如设备制造商、品牌、型号、操作系统版本、Android ID、OAID、IMEI、IDFA、CAID、IMSI、IDFV、SSID、BSSID、GAID\u00a0、IP地址、MAC地址、应用安装列表、设备传感器信息、设备硬件序列号等）、广告信息（如对广告的展示、点击及转化等交互数据）以及位置信息。这些信息用于广告投放、广告监测归因、反作弊、减少App崩溃、提供稳定可靠的服务等目的。此SDK也可能请求获取应用安装列表权限以优化广告投放和监测归因<br/>" +

                "六、我们如何保护您的个人信息<br/>" +
                "我们非常重视个人信息安全，并采取一切合理可行的措施，保护您的个人信息：<br/>" +
                "1. 我们采取了行业通行的数据保护技术与管理措施，例如网络隔离、数据加密、员工访问控制等措施，以防止其遭到未经授权的访问、披露、篡改、丢失或毁坏。<br/>" +
                "2. 请您知悉，虽然我们将尽力确保或担保您发送给我们的任何信息的安全性，但互联网环境并非百分之百安全，我们亦不对由此产生或与之相关的任何风险、损失承担责任。<br/>" +
                "3. 在不幸发生个人信息安全事件后，我们将按照法律法规的要求，及时向您告知：安全事件的基本情况和可能的影响、我们已采取或将要采取的处置措施、您可自主防范和降低风险的建议、对您的补救措施等。我们将及时将事件相关情况以应用程序推送、电子邮件、短信、电话等方式告知您，难以逐一告知个人信息主体时，我们会采取合理、有效的方式发布公告。同时，我们还将按照监管部门要求，主动上报个人信息安全事件的处置情况。<br/>" +

                "七、您如何管理您的个人信息<br/>" +
                "在您使用本产品期间，您可以通过相应页面提示或本隐私政策载明的方式联系我们，以访问、更正、删除您的个人信息，以及行使改变授权同意的范围与注销账号的权利，您的意见会及时得到处理。<br/>" +
                "4. 访问及更正您的个人信息<br/>" +
                "特别提示您注意，出于安全性和身份识别（如号码申诉服务）的考虑，您可能无法自主修改注册时提交的某些初始注册信息。如您确实希望访问或更正您的个人信息，您可以通过本隐私政策载明的方式与我们联系。<br/>" +
                "5. 删除您的个人信息<br/>" +
                "在以下情形中，您可以通过本隐私政策载明的方式向我们提出删除个人信息的请求：<br/>" +
                "(1) 我们违反法律、行政法规或与您的约定收集、使用个人信息；<br/>" +
                "(2) 我们违反法律、行政法规或与您的约定与第三方共享或转让您的个人信息，我们将立即停止共享、转让行为，并通知第三方及时删除；<br/>" +
                "(3) 我们违反法律、行政法规规定或与您的约定，公开披露您的个人信息，我们将立即停止公开披露的行为，并发布通知要求相关接收方删除相应的信息；<br/>" +
                "(4) 您不再使用我们的产品或服务，或您注销了账号，或我们终止服务及运营。<br/>" +
                "6. 改变您授权同意的范围<br/>" +
                "您可以通过设备权限设置或本隐私政策载明的方式与我们联系，以改变同意范围或撤回您的授权。<br/>" +
                "请您理解，本产品可能需要开启部分权限并收集必要的个人信息才能得以实现。当您撤回您的同意时，我们将无法继续为您提供撤回同意所对应的服务，但不会影响此前基于您的授权而开展的个人信息处理服务。<br/>" +
                "7. 注销账户<br/>" +
                "如果您希望注销您的账户，您可以通过应用内公示的微信公众号的方式联系我们申请注销账号。<br/>" +
                "您注销上述账户的行为是不可逆的，我们将停止为您提供产品或服务，不再收集您的个人信息，并依据您的要求删除与您账户相关的个人信息或做匿名化处理。<br/>" +
                "8. 响应您的上述请求<br/>" +
                "如您无法按照上述方式行使权利的，您可以通过应用内公示的微信公众号与我们联系。为保障安全，您可能需要提供书面请求，或以其他方式证明您的身份。我们可能会先要求您验证自己的身份，然后再处理您的请求。<br/>" +
                "对于您合理的请求，我们原则上不收取费用，但对多次重复、超出合理限度的请求，我们将视情收取一定成本费用。对于那些无端重复、需要过多技术手段、给他人合法权益带来风险或者非常不切实际的请求，我们可能会予以拒绝。<br/>" +
                "9. 响应情形的例外<br/>" +
                "在以下情形中，我们将无法响应您的请求:<br/>" +
                "(1) 与我们履行法律法规规定的义务相关的;<br/>" +
                "(2) 与国家安全、国防安全直接相关的;<br/>" +
                "(3) 与公共安全、公共卫生、重大公共利益直接相关的;<br/>" +
                "(4) 与刑事侦查、起诉、审判和执行判决等直接相关的;<br/>" +
                "(5) 我们有充分证据表明个人信息主体存在主观恶意或滥用权利的;<br/>" +
                "(6) 出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到本人同意的;<br/>" +
                "(7) 响应个人信息主体的请求将导致个人信息主体或其他个人、组织的合法权益受到严重损害的;<br/>" +
                "(8) 涉及商业秘密的。<br/>" +

                "八、我们如何处理未成年人的个人信息<br/>" +
                "我们非常重视对未成年人个人信息的保护。收集、使用未满18周岁的未成年人的个人信息，应由监护人授权同意；收集、使用未满18周岁的未成年人个人信息，可由监护人授权同意或自行授权同意。<br/>" +
                "如您为未满18周岁的未成年人，我们要求您请您的父母或其他监护人仔细阅读本隐私政策，并在征得您的监护人授权同意的前提下使用我们的服务或向我们提供信息。<br/>" +
                "如您是未成年人的监护人，请您关注您所监护的未成年人是否是在您授权同意之后使用我们的产品或服务。<br/>" +

                "九、本隐私政策如何更新<br/>" +
                "我们的隐私政策可能会适时发生变更。对于重大变更，我们还会提供更为显著的通知（我们可能会通过在浏览页面做特别提示等方式，说明隐私政策的具体变更内容）。未经您明确同意，我们不会削减您按照本隐私政策所应享有的权利。<br/>" +
                "本隐私政策所指的重大变更包括但不限于：我们的服务模式发生重大变化；个人信息共享、转让或公开披露的主要对象发生变化；您参与个人信息处理方面的权利及其行使方式发生重大变化；我们的联系方式及投诉渠道发生变化；个人信息安全影响评估报告表明存在高风险时。<br/>" +

                "十、如何联系我们<br/>" +
                "如您对本政策有任何疑问、建议或投诉意见请通过应用内公示的微信公众号与我们联系，谢谢。";
        // Returns a new string on each call but with identical content, since no part depends on
        // state.
        return agreementHtml;
    }

    /**
     * Starts the game screen with an explicit intent carrying no extras, so the game gets no data
     * from this launcher.
     */
    private void enterCocosActivity() {
        Intent intent = new Intent();
        // The target is named by a string and resolved only at run time; if no activity with that
        // name is declared for this package, startActivity throws ActivityNotFoundException.
        intent.setClassName(this, "com.cocos.game.AppActivity");
        // This activity is finished here, so leaving the game does not come back to its empty
        // screen.
        startActivity(intent);
        finish();
    }

    /**
     * Reads the stored consent flag; called once per onCreate to choose between the dialog and the
     * direct start.
     */
    private boolean getPrivacyAccept() {
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The default of false means a first launch, or a launch after the app data was cleared,
        // shows the consent dialog.
        return sharedPreferences.getBoolean(PRIVACY_ACCEPTED_KEY, false);
    }

    /**
     * Persists the consent flag; only onClick calls it, and only with true.
     */
    private void setPrivacyAccept(boolean privacy_accepted) {
        SharedPreferences sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(PRIVACY_ACCEPTED_KEY, privacy_accepted);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later getPrivacyAccept in the same process already sees the new value.
        editor.apply();
    }

    /**
     * Shows the full policy in its own dialog whose only button is neutral; pressing it goes to
     * onClick's BUTTON_NEUTRAL case, which reopens the short consent notice.
     */
    private void showAgreementDialog() {
        // Creates the shared view only once; later calls reuse it and just swap its content.
        if(mWebView == null) {
            mWebView = new WebView(this);
        }
        // Takes the shared view out of the notice it sat in, since a view has only one parent.
        if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }

        // Replaces whatever the shared view held, for example the short notice, with the full
        // policy markup, loaded as a plain string in UTF-8 so that its Chinese text and the '#' in
        // a link's address come through whole.
        mWebView.loadDataWithBaseURL(null, buildAgreementHtml(), "text/html", "utf-8", null);

        AlertDialog.Builder agreementDialogBuilder = new AlertDialog.Builder(this);
        // With cancel disabled, the back key and touches outside do not dismiss the dialog, so the
        // neutral button is the only way out.
        agreementDialogBuilder.setCancelable(false);
        agreementDialogBuilder.setView(mWebView);
        agreementDialogBuilder.setTitle("隐私协议");
        // The activity itself is the listener, so the click goes to its onClick, where the neutral
        // id selects the path back to the notice.
        agreementDialogBuilder.setNeutralButton("返回", this);

        // A new dialog is built on every call; nothing keeps a reference to it after show.
        AlertDialog agreementDialog = agreementDialogBuilder.create();
        agreementDialog.show();
    }

    /**
     * Shows the consent notice; reached from onCreate when no consent is stored and from the
     * neutral button of the policy dialog.
     */
    private void showPrivacyDialog() {
        // Same lazy creation as in showAgreementDialog, so whichever dialog opens first creates
        // the view.
        if(mWebView == null) {
            mWebView = new WebView(this);
        }
        // Takes the shared view out of the policy dialog it sat in, as in showAgreementDialog.
        if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }

        // Reloads the short notice each time, which also restores it after the full policy was
        // shown in the same view; loaded in UTF-8 like the policy.
        mWebView.loadDataWithBaseURL(null, buildPrivacyHtml(), "text/html", "utf-8", null);

        // Asks for the view to fill its container in both directions, so the notice takes the
        // dialog's full content area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mWebView.setLayoutParams(params);

        AlertDialog.Builder privacyDialogBuilder = new AlertDialog.Builder(this);
        // Cancel is disabled so the user must choose; dismissing without a choice would leave this
        // activity open with neither the game started nor the activity finished.
        privacyDialogBuilder.setCancelable(false);
        privacyDialogBuilder.setView(mWebView);
        privacyDialogBuilder.setTitle("提示");
        // Negative and positive buttons both go to onClick, which tells them apart by the button
        // id it receives.
        privacyDialogBuilder.setNegativeButton("拒绝", this);
        privacyDialogBuilder.setPositiveButton("同意", this);

        // The dialog is created and shown at once; it stays up until one of its two buttons is
        // pressed.
        AlertDialog privacyDialog = privacyDialogBuilder.create();
        privacyDialog.show();

        // A tap on either link of the notice replaces it with the full policy; while the policy
        // is shown, its own links load in the view as usual.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!privacyDialog.isShowing()) {
                    return false;
                }
                privacyDialog.dismiss();
                showAgreementDialog();
                return true;
            }
        });
    }

    /**
     * Single handler for all buttons of both dialogs; the which argument is one of the
     * DialogInterface button constants.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Accept path: the flag is written before leaving, so the next onCreate skips the
            // dialog even if the game is closed right away.
            case DialogInterface.BUTTON_POSITIVE:
                setPrivacyAccept(true);
                Requestpermission();
                break;
            // Refusal stores nothing, so the consent dialog appears again on the next launch.
            case DialogInterface.BUTTON_NEGATIVE:
                finish();
                break;
            // Only the policy dialog has a neutral button, so this case always returns from that
            // dialog to the consent notice.
            case DialogInterface.BUTTON_NEUTRAL:
                showPrivacyDialog();
                break;
            // Any other id, none of which these dialogs produce, is ignored.
            default:
        }
    }

    /**
     * Entry point; it sets no content view of its own, so only the dialog or the next activity is
     * seen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: on a fresh install the read yields false and the notice is shown; after the
        // user accepts once, the read yields true and the game starts with no dialog.
        boolean bAccepted = getPrivacyAccept();
        if(bAccepted) {
            Requestpermission();
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * Callback for runtime permission results; it acts only on the request code defined above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // The length check guards against empty result arrays, which the system delivers when
            // a request is interrupted; only the first result is read, so only one permission per
            // request is considered.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permission Result", "Storage permission OK");
                // Granted: continues to the game exactly as the consent path does.
                enterCocosActivity();
            } else {
                Log.d("Permission Result", "Storage permission denied");
                // Denied or empty result: this activity finishes without starting the game.
                finish();
            }
        }
    }

}
