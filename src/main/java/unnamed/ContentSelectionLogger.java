/*
 * Sends analytics events, all under the name "select_content", each with a Bundle holding item_id,
 * item_name, content_type and item_category. Log methods fill these with fixed strings: item_id
 * names the screen area and the other two name the chosen action. Report methods instead put the
 * failed action in item_id, copy the caller's message into both item_name and content_type, and
 * use an error-report category. Every method does nothing while ShareAppsApplication.analytics is
 * null.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import br.com.solvenex.android.shareapps.ShareAppsApplication;

/**
 * Logs analytics events when the user selects a menu item or content,
 * and reports errors from the app actions.
 *
 */
public class ContentSelectionLogger {

    /**
     * Uses the general item id and the app-list category. The name and content type mark the
     * download as completed.
     */
    public static void logDownloadSuccess(Context context) {
        // This null check lets the app run without analytics. Calls made before analytics is set
        // are dropped, not queued.
        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Geral");
            bundle.putString("item_name", "Baixar WhatsApp Cleaner Ok");
            bundle.putString("content_type", "Baixar WhatsApp Cleaner Ok");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Same event shape as logDownloadSuccess; only the name and content type differ, marking the
     * download as cancelled.
     */
    public static void logDownloadCancelled(Context context) {
        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Geral");
            bundle.putString("item_name", "Baixar WhatsApp Cleaner Cancelado");
            bundle.putString("content_type", "Baixar WhatsApp Cleaner Cancelado");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * The first of the context-menu selections, which all share the item id "Menu Contextual" and
     * the app-list category. Only the action strings differ between them.
     */
    public static void logSettingsSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu Contextual");
            bundle.putString("item_name", "Configurações da Aplicação");
            bundle.putString("content_type", "Configurações da Aplicação");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Context-menu backup. logTopBackupSelected sends the same action name under the top-menu item
     * id, so the two entry points stay apart in reports.
     */
    public static void logBackupSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu Contextual");
            bundle.putString("item_name", "Efetuar Backup");
            bundle.putString("content_type", "Efetuar Backup");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Context-menu entry for opening the selected app.
     */
    public static void logOpenAppSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu Contextual");
            bundle.putString("item_name", "Abrir Aplicação");
            bundle.putString("content_type", "Abrir Aplicação");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Context-menu share. The top-menu and interstitial variants reuse the same action name under
     * other item ids.
     */
    public static void logShareSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu Contextual");
            bundle.putString("item_name", "Compartilhar");
            bundle.putString("content_type", "Compartilhar");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Context-menu entry for uninstalling.
     */
    public static void logUninstallSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu Contextual");
            bundle.putString("item_name", "Desinstalar Aplicação");
            bundle.putString("content_type", "Desinstalar Aplicação");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Context-menu entry for viewing the app's store page.
     */
    public static void logViewOnPlaySelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu Contextual");
            bundle.putString("item_name", "Visualizar no Google Play");
            bundle.putString("content_type", "Visualizar no Google Play");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * The message may be null when the exception carried none; Bundle.putString accepts null
     * values.
     */
    public static void reportPlayViewError(Context context, String message) {

        if(ShareAppsApplication.analytics != null) {
            final String contentType = "Visualizar no Google Play";
            Bundle bundle = new Bundle();
            bundle.putString("item_id", contentType);
            bundle.putString("item_name", message);
            bundle.putString("content_type", message);
            // The error category is what separates reports from menu selections, since both use
            // the same event name.
            bundle.putString("item_category", "Relatório de Erro");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * launchApp passes the package name inside the message, so these reports identify the app.
     */
    public static void reportOpenAppError(Context context, String message) {

        if(ShareAppsApplication.analytics != null) {
            final String contentType =   "Abrir Aplicação";
            Bundle bundle = new Bundle();
            bundle.putString("item_id", contentType);
            bundle.putString("item_name", message);
            bundle.putString("content_type", message);
            bundle.putString("item_category", "Relatório de Erro");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Reported from openAppSettings with only the exception message.
     */
    public static void reportSettingsError(Context context, String message) {

        if(ShareAppsApplication.analytics != null) {
            final String contentType = "Configurações da Aplicação";
            Bundle bundle = new Bundle();
            bundle.putString("item_id", contentType);
            bundle.putString("item_name", message);
            bundle.putString("content_type", message);
            bundle.putString("item_category", "Relatório de Erro");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * The item id fixes the action to icon loading. The caller supplies the message, which is
     * stored twice like in the other reports.
     */
    public static void reportOutOfMemoryError(Context context, String message) {

        if(ShareAppsApplication.analytics != null) {
            final String contentType =  "Falta de Memória (SingleAppIconLoaderAsyncTask)";
            Bundle bundle = new Bundle();
            bundle.putString("item_id", contentType);
            bundle.putString("item_name", message);
            bundle.putString("content_type", message);
            bundle.putString("item_category", "Relatório de Erro");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Shared by shareMultipleFiles and shareText, so the report does not say which of the two
     * failed.
     */
    public static void reportShareError(Context context, String message) {

        if(ShareAppsApplication.analytics != null) {
            final String contentType =   "Compartilhar";
            Bundle bundle = new Bundle();
            bundle.putString("item_id", contentType);
            bundle.putString("item_name", message);
            bundle.putString("content_type", message);
            bundle.putString("item_category", "Relatório de Erro");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Reported from uninstallApp with only the exception message.
     */
    public static void reportUninstallError(Context context, String message) {

        if(ShareAppsApplication.analytics != null) {
            final String contentType =   "Desinstalar Aplicação";
            Bundle bundle = new Bundle();
            bundle.putString("item_id", contentType);
            bundle.putString("item_name", message);
            bundle.putString("content_type", message);
            bundle.putString("item_category", "Relatório de Erro");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * The first of the left-menu selections, which share the item id "Menu da Esquerda" and the
     * app-list category.
     */
    public static void logRateAppSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu da Esquerda");
            bundle.putString("item_name", "Avaliar App");
            bundle.putString("content_type", "Avaliar App");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Left-menu entry that opens the sharing options.
     */
    public static void logShareOptionsSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu da Esquerda");
            bundle.putString("item_name", "Opções de Compartilhamento");
            bundle.putString("content_type", "Opções de Compartilhamento");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Left-menu entry that opens the sorting options.
     */
    public static void logSortOptionsSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu da Esquerda");
            bundle.putString("item_name", "Opções de Ordenação");
            bundle.putString("content_type", "Opções de Ordenação");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Left-menu toggle for showing system apps. Only the selection is logged, not the resulting on
     * or off state.
     */
    public static void logToggleSystemAppsSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu da Esquerda");
            bundle.putString("item_name", "Alternar Visualização de Aplicações do Sistema");
            bundle.putString("content_type", "Alternar Visualização de Aplicações do Sistema");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * The three search events share the item id "Busca" and differ only in the action: close,
     * open, or run.
     */
    public static void logSearchCloseSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Busca");
            bundle.putString("item_name", "Fechar");
            bundle.putString("content_type", "Fechar");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Logged when the search is opened.
     */
    public static void logSearchOpenSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Busca");
            bundle.putString("item_name", "Abrir");
            bundle.putString("content_type", "Abrir");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Logged when a search is run. The query text itself is not included in the bundle.
     */
    public static void logSearchRunSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Busca");
            bundle.putString("item_name", "Executar");
            bundle.putString("content_type", "Executar");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }


    /**
     * Top-menu variant of the backup selection. It matches logBackupSelected apart from item_id.
     */
    public static void logTopBackupSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu do Topo");
            bundle.putString("item_name", "Efetuar Backup");
            bundle.putString("content_type", "Efetuar Backup");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Top-menu entry that opens the left menu.
     */
    public static void logOpenLeftMenuSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu do Topo");
            bundle.putString("item_name", "Abrir Menu da Esquerda");
            bundle.putString("content_type", "Abrir Menu da Esquerda");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Top-menu share. It matches logShareSelected apart from item_id.
     */
    public static void logTopShareSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu do Topo");
            bundle.putString("item_name", "Compartilhar");
            bundle.putString("content_type", "Compartilhar");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Share chosen from the interstitial ad, kept apart by its own item id.
     */
    public static void logInterstitialShareSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Anúncio Intersticial");
            bundle.putString("item_name", "Compartilhar");
            bundle.putString("content_type", "Compartilhar");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Top-menu select-all toggle on the app list.
     */
    public static void logToggleSelectAllSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu do Topo");
            bundle.putString("item_name", "Alternar Selecionar Todos");
            bundle.putString("content_type", "Alternar Selecionar Todos");
            bundle.putString("item_category", "Listagem de Apps");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }

    /**
     * Identical to logToggleSelectAllSelected except for item_category, which marks the saved-apps
     * screen.
     */
    public static void logToggleSelectAllSavedSelected(Context context) {

        if(ShareAppsApplication.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "Menu do Topo");
            bundle.putString("item_name", "Alternar Selecionar Todos");
            bundle.putString("content_type", "Alternar Selecionar Todos");
            bundle.putString("item_category", "Meus aplicativos salvos");
            ShareAppsApplication.analytics.logEvent("select_content", bundle);
        }
    }
}
