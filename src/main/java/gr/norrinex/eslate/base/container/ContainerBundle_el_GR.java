/*
 * Supplies the Greek-language text for the container's menus, menu items, dialog titles, progress
 * notes and error messages as a ListResourceBundle. Because the class name ends in _el_GR,
 * ResourceBundle.getBundle can choose it when the requested locale is Greek (Greece). A lookup for
 * a key not listed here then moves up the usual parent chain of bundles with the same base name,
 * if any exist. The whole table lives in one static two-column array. getContents hands that array
 * to the ListResourceBundle machinery, which turns each row into the key-to-text lookup behind
 * getString and getObject.
 */
package gr.norrinex.eslate.base.container;

import java.util.ListResourceBundle;

/**
* The resources for ESlate container in Greek language.
*/
 public class ContainerBundle_el_GR extends ListResourceBundle
{

    
     static final Object[][] greekMessages =
     {
        { "ESlate", "Αβάκιο" },
        { "Yes", "Ναι" },
        { "No", "Όχι" },
        { "Cancel", "Άκυρο" },
        { "MicroworldMenu", "Μικρόκοσμος" },
        { "MicroworldNew", "Νέος" },
        { "MicroworldLoad", "Άνοιγμα" },
        { "MicroworldLoadLocal", "Τοπικός μικρόκοσμος..." },
        { "MicroworldLoadRemote", "Απομακρυσμένος μικρόκοσμος..." },
        { "MicroworldReopen", "Άνοιγμα εκ νέου" },
        { "MicroworldNavigate", "Πλοήγηση" },
        { "MicroworldBack", "Προηγούμενος" },
        { "MicroworldForward", "Επόμενος" },
        { "MicroworldHistory", "Ιστορία..." },
        { "MicroworldSave", "Αποθήκευση" },
        { "MicroworldSaveAs", "Αποθήκευση ως" },
        { "MicroworldSaveAsLocal", "Τοπικός μικρόκοσμος..." },
        { "MicroworldSaveAsRemote", "Απομακρυσμένος μικρόκοσμος..." },
        { "MicroworldRemoveAll", "Αφαίρεση ψηφίδων" },
        { "MicroworldClose", "Κλείσιμο" },
        { "MicroworldRename", "Αλλαγή τίτλου..." },
        { "MicroworldNewView", "Νέα όψη" },
        { "MicroworldViewMenu", "Όψεις" },
        { "MicroworldPageSetup", "Διαμόρφωση σελίδας..." },
        { "Print", "Εκτύπωση" },
        { "PrintPrinter", "Εκτυπωτής..." },
        { "PrintPDF", "PDF αρχείο..." },
        { "PrintRTF", "RTF αρχείο..." },
        { "MicroworldPack", "Πακετάρισμα" },
        { "MicroworldPackUp", "Πάνω πλευρά" },
        { "MicroworldPackDown", "Κάτω πλευρά" },
        { "MicroworldPackLeft", "Αριστερή πλευρά" },
        { "MicroworldPackRight", "Δεξιά πλευρά" },
        { "MicroworldPackAll", "Όλες τις πλευρές" },
        { "MicroworldFTP", "Ανταλλαγή αρχείων..." },
        { "MicroworldExit", "Έξοδος" },
        { "MicroworldProperties", "Ρυθμίσεις..." },
        { "MicroworldInterface", "Εμφάνιση..." },
        { "MicroworldLayers", "Επίπεδα..." },
        { "MicroworldComponentLayers", "Επίπεδα ψηφίδων..." },
        
        { "ComponentMenu", "Ψηφίδα" },
        { "ComponentNew", "Νέα" },
        { "ComponentRemove", "Αφαίρεση" },
        { "ComponentRename", "Αλλαγή ονόματος..." },
        { "ComponentPrint", "Εκτύπωση..." },
        { "ComponentSettings", "Ρυθμίσεις..." },

    { "ComponentCustomizer", "Προσαρμοστής..." }, { "ComponentHelp", "Βοήθεια" },
    { "ComponentAbout", "Περί της ψηφίδας" },
        { "ComponentResizable", "Μεταβαλλόμενο μέγεθος" },
        { "ComponentFrozen", "Παγιωμένη" },
        { "ComponentActivatableByMousePress", "Ενεργοποίηση με click" },
        { "FrameTitleDisplayed", "Μπάρα ψηφίδας ορατή" },
        { "ComponentBarProperties", "Ρυθμίσεις μπάρας" },
        { "ComponentMinimizable", "Πλήκτρο 'Απόκρυψη' ενεργό" },
        { "ComponentMaximizable", "Πλήκτρο 'Μεγιστοποίηση' ενεργό" },
        { "ComponentClosable", "Πλήκτρο 'Διαγραφή' ενεργό" },
        { "PinDisplayEnabled", "Πλήκτρο 'Σύνδεσμοι' ενεργό" },
        { "HelpEnabled", "Πλήκτρο 'Βοήθεια' ενεργό" },
        { "InfoEnabled", "Πλήκτρο 'Πληροφορίες' ενεργό" },
        { "ComponentNameChangeableFromMenuBar", "Επιτρέπεται η αλλαγή ονόματος" },
        { "ComponentNameChangeable", "Δυνατότητα αλλαγής ονόματος" },

        { "Components", "Ψηφίδες" }, { "PreferencesMenu", "Εργαλεία" }, { "PreferencesContainer", "Ρυθμίσεις Αβακίου..." },
        { "PinView", "Διαχείριση συνδέσμων..." }, { "ComponentEditor", "Διαχείριση ψηφίδων..." }, { "ViewEditor", "Διαχείριση όψεων..." }, { "PreferencesGrid", "Πλέγμα..." },
        { "PreferencesJavaConsoleEnabled", "Χρήση Java κονσόλας" }, { "PreferencesJavaConsole", "Java κονσόλα..." },
        { "PreferencesLogoConsole", "Logo κονσόλα..." },

        { "HelpMenu", "Βοήθεια" }, { "ESlateHelp", "Αβάκιο" }, { "AboutESlate", "Περί του Αβακίου" },

        // dialogs titles
        { "Component", "Η ψηφίδα" }, { "Error", "Λάθος" },

        { "ContainerMsg1", " δεν είναι γνωστή στο Αβάκιο" }, { "ContainerMsg2", "Δεν είναι δυνατή η δημιουργία ψηφίδας τύπου " },
        { "ContainerMsg3", "Ο constuctor της ψηφίδας πετάει το exception: " },
        { "ContainerMsg4", " διότι πρόκειται είτε για abstract κλάση είτε για interface" },
        { "ContainerMsg5", ". Δεν είναι επιτρεπτή η πρόσβαση στο άνευ παραμέτρων constructor" }, { "ContainerMsg6", ". Πρόβλημα: " },

        { "ContainerMsg7", "Αποθήκευση μικρόκοσμου" }, { "ContainerMsg8", "Ανάκτηση μικρόκοσμου" },
        { "ContainerMsg9", "Άκυρη μορφή διεύθυνσης " }, { "ContainerMsg10", "Παρακαλώ περιμένετε..." },

        { "ContainerMsg11", "Αποτυχία αποθήκευσης μικρόκοσμου λόγω σφάλματος δικτύου" },
        { "ContainerMsg12", "Αποτυχία ανοίγματος μικρόκοσμου λόγω σφάλματος δικτύου" },
        { "ContainerMsg13", "Λάθος URL " + '\"' }, { "ContainerMsg14", "Άγνωστος ή μη διαθέσιμος δικτυακός τόπος " + '\"' },
        { "ContainerMsg15", "Αδυναμία επαφής με τον δικτυακό τόπο " + '\"' },
        { "ContainerMsg16", "Σφάλμα κατά την αποθήκευση του μικρόκοσμου στο αρχείο " + '\"' },
        { "ContainerMsg17", "Σφάλμα κατά τo άνοιγμα του αρχείου μικρόκοσμου " + '\"' },

        { "ContainerMsg18", "Αδύνατη η μεταφορά και αποθήκευση του αρχείου λόγω μεγάλου μεγέθους" },

        { "ContainerMsg19", "Θέλετε να αποθηκευτεί ο μικρόκοσμος " + '\"' }, { "ContainerMsg20", "Αποθήκευση μικρόκοσμου" },
        { "ContainerMsg21", "Αλλαγή ονόματος ψηφίδας" }, { "ContainerMsg22", "Όνομα ψηφίδας" },

        { "ContainerMsg23", "Αλλαγή τίτλου μικρόκοσμου" }, { "ContainerMsg24", "Τίτλος μικρόκοσμου" },
        { "ContainerMsg25", " δεν μπορεί να δημιουργηθεί από το αρχείο στο οποίο αποθηκεύτηκε" },
        { "ContainerMsg26", "Σφάλμα κατά την αποθήκευση του μικρόκοσμου." },
        { "ContainerMsg27", "Eπαναφορά της αποθηκευμένης κατάστασης του μικρόκοσμου " + '\"' },
        { "ContainerMsg28", "Είστε σίγουροι ότι θέλετε να αφαιρέσετε όλες τις ψηφίδες του μικρόκοσμου;" },
        { "ContainerMsg29", "Αφαίρεση ψηφίδων" },

        { "ContainerMsg30", "Είστε σίγουροι ότι θέλετε να αφαιρέσετε την ψηφίδα " + '\"' },
        { "ContainerMsg31", "Αφαίρεση ψηφίδας" }, { "ContainerMsg32", "\";" },
        { "ContainerMsg33", "Πρόβλημα κατά το κλείσιμο της ψηφίδας" },
        { "ContainerMsg34", "Έγινε προσπάθεια αντιμετώπισής του... " },
        { "ContainerMsg35", "Πρόβλημα κατά την απόρριψη του handle της ψηφίδας" },
        { "ContainerMsg36", "Δεν ήταν δυνατή η ολοκλήρωση της διαδικασίας εκτύπωσης" },
        { "ContainerMsg37", "Δεν στάθηκε δυνατή η φωτογράφηση της ψηφίδας" },
        { "ContainerMsg38", "Επιλογή PDF αρχείου" }, { "ContainerMsg39", "Επιλογή RTF αρχείου" }, { "ContainerMsg40", "Το αρχείο" },
        { "ContainerMsg41", "δεν υπάρχει" },
        { "ContainerMsg42", "Μη αποκαταστάσιμο σφάλμα κατά το άνοιγμα του αρχείου μικρόκοσμου " + '\"' },
        { "ContainerMsg43", "Καταγράφηκε νέα όψη με το όνομα " + '\"' }, { "ContainerMsg44", "\"" },
        { "ContainerMsg45", " Το αρχείο δεν είναι εγγράψιμο." },

        { "LoadRemoteMwdMsg1", "Άνοιγμα απομακρυσμένου μικρόκοσμου" }, { "LoadRemoteMwdMsg2", "Web site" },
        { "WebSiteLocalDirName", "Δικτυακοί τόποι" },
        {"Restore", "Αποκατάσταση"},
        {"Minimize", "Απόκρυψη"},
        {"MinimizeAll", "Απόκρυψη όλων"},
		{"BarOffAll", "Απόκρυψη μπαρών"},
		{"BarOnAll", "Εμφάνιση μπαρών"},
        { "Maximize", "Μεγιστοποίηση" },
        { "Close", "Κλείσιμο" }, { "BarOff", "Μπάρα ορατή" }, { "OK", "Εντάξει" }, { "Cancel", "Άκυρο" }, { "Apply", "Εφαρμογή" },

        { "ShowComponentBar", "Εμφάνιση μπάρας ψηφίδων" }, { "HideComponentBar", "Απόκρυψη μπάρας ψηφίδων" },

        { "ESlateHelpTitle", "Βοήθεια Αβακίου" }, { "About", "Περί του Αβακίου" }, { "Customizer", "Προσαρμοστής" },
        { "Customizer1", "Ο προσαρμοστής δεν είναι ορατός. Ένας χρήσιμος προσαρμοστής πρέπει οπωσδήποτε να είναι ορατός." },
        { "Customizer2", "Ο συγκεκριμένος προσαρμοστής δεν υλοποιεί το " + '\"'
                + "java.beans.Customizer\" interface." },
        { "Customizer3", "Αδύνατη η αρχικοποίηση του προσαρμοστή" },
        { "ComponentEditorTitle", "Διαχείριση ψηφίδων" },

        { "Loading1", "Αρχικοποίηση μικρόκοσμου..." }, { "Loading2", "Εκκίνηση ψηφίδας " },
        { "Saving1", "Αποθήκευση μικρόκοσμου..." },

        { "View", "Όψη" }, { "ViewDefined", "Καταγραφή όψης" },
        { "JavaConsole", "Java κονσόλα" }, { "Find", "Εύρεση:" }, { "FindNext", "Επόμενο" },
    };


    /**
     * Returns the list of resources.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than building a new one. The array
        // reference is final, but its rows are not, so the strings it serves rest on nothing in
        // the code writing into those rows.
        return greekMessages;
    }

}
