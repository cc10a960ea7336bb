package app.device;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Builds the TOC or index tree of the owning HelpSystem from a comma-separated stream, one entry
 * per record: a number level, then a quoted title, URL and tag.
 */
public class TocLoader
{
    private StreamTokenizer tokenizer;
    private int currentLevel;
    private DefaultMutableTreeNode[] levelNodes;

    //1 is index. 0 is TOC
    int kind;

    private final HelpSystem owner;

    /**
    *  Constructor. If <code>kind</code> is zero, this
    *  creates a TOC loader; otherwise, an index loader.
    */
    protected TocLoader( HelpSystem owner, int kind )
    {
        this.owner = owner;

        tokenizer = null;
        currentLevel = 0;
        // Slot i holds the latest node added at level i and slot 0 the root, so with ten slots the
        // deepest level that can be stored is 9.
        levelNodes = new DefaultMutableTreeNode[10];

        this.kind = 0;

        this.kind = kind;

        if(kind == 0) {
            levelNodes[0] = owner.tocRoot;
        }
        else{
            levelNodes[0] = owner.indexRoot;
        }
    }

    /**
    *  Reads the TOC/index CSV file and calls addEntry for
    *  every entry until EOF or a malformed line.
    */
    protected void load() throws IOException
    {
        BufferedReader br;
        InputStreamReader isr;
        URL x;
        InputStream is = null;
        int lineNumber = 0;
        TocEntry entry = null;

        if(kind == 0) {
            x = HelpSystem.resolveUrl(owner, owner.tocUrl);
        } else {
            x = HelpSystem.resolveUrl(owner, owner.indexUrl);
        }

        //Map URL to InputStream
        is = x.openStream();
        isr = new InputStreamReader(is);
        br = new BufferedReader(isr);
        tokenizer = new StreamTokenizer(br);


        try {
            // Loading stops at the first null entry, so a malformed record ends the load and the
            // records after it are not read.
            while( true )
            {
                // This counts entries, not physical lines, because end of line is not significant to
                // the tokenizer.
                lineNumber++;

                entry = readEntry(lineNumber);

                if( entry == null )
                    break;

                addEntry(entry);
            }

        } finally {
            br.close();
            isr.close();
            try {
                is.close();
            } catch (NullPointerException e) {
            }
        }

    }

    /**
    *  Reads a single comma-separated TOC entry from the CSV file.
    *  Returns a new TocEntry, or null on EOF or error.
    */
    private TocEntry readEntry( int lineNumber ) throws IOException
    {
        // Every failed check prints the entry number and returns null, which load treats the same
        // as end of input.
        String title, url, tag;
        int level;

        //This is the level
        tokenizer.nextToken();
        if( tokenizer.ttype == StreamTokenizer.TT_EOF )
            return null;

        if( tokenizer.ttype != StreamTokenizer.TT_NUMBER )
        {
            System.out.println( "TOC level missing on line " + lineNumber );
            return null;
        }

        // StreamTokenizer parses numbers as double and the cast truncates, so a level written as
        // 2.7 becomes 2.
        level = (int )tokenizer.nval;

        tokenizer.nextToken();
        if( tokenizer.ttype != ',' )
        {
            System.out.println( "Comma missing on line " + lineNumber );
            return null;
        }

        tokenizer.nextToken();
        // The default tokenizer treats the double quote as a quote character, so title, URL and
        // tag must each be double-quoted; sval holds the text without the quotes.
        if( tokenizer.ttype != '\"' )
        {
            System.out.println( "TOC title missing on line " + lineNumber );
            return null;
        }

        title = tokenizer.sval.trim();

        tokenizer.nextToken();
        if( tokenizer.ttype != ',' )
        {
            System.out.println( "Comma missing on line " + lineNumber);
            return null;
        }

        tokenizer.nextToken();
        if( tokenizer.ttype != '\"' )
        {
            System.out.println( "TOC URL missing on line " + lineNumber );
            return null;
        }

        url = tokenizer.sval.trim();

        tokenizer.nextToken();
        if( tokenizer.ttype != ',' )
        {
            System.out.println( "Comma missing on line " + lineNumber );
            return null;
        }

        tokenizer.nextToken();
        if( tokenizer.ttype != '\"' )
        {
            System.out.println( "TOC tag missing on line " + lineNumber );
            return null;
        }

        tag = tokenizer.sval.trim();

        return new TocEntry( owner, level, title, url, tag );
    }

    /**
    *  Adds the specified TocEntry to the current TOC or index.
    */
    private void addEntry( TocEntry entry )
    {
        int level = entry.level();

        // Slot 0 belongs to the root, so entries start at level 1 and end at the last slot.
        if( level < 1 || level >= levelNodes.length )
        {
            System.out.println( "ERROR: TOC item \"" + entry + "\" at invalid level: " + level );

            return;
        }

        // The level may stay the same, drop by any amount or rise by exactly one. After level 2,
        // levels 1, 2 and 3 are accepted but 4 is rejected.
        if( level > currentLevel && level != currentLevel + 1 )
        {
            /*
            *  The level being added is 2 or more levels greater than
            *  the level of the last node added.
            */

            System.out.print( "ERROR: TOC item \"" + entry + "\"");
            System.out.println( " at level " + level + "; currLevel = " + currentLevel );

            return;
        }

        /*
        *  If a tag has been specified, we check it for uniqueness.
        */
        String ID = entry.tag();
        // An empty tag skips the uniqueness check, yet it is still stored below, so any number of
        // entries can share it and the last one wins.
        if(!ID.equals("")) {
            String val;
            if(kind == 0) {
                val = (String)owner.tocTags.get(ID);
            }
            else {
                val = (String)owner.indexTags.get(ID);
            }

            // On a duplicate tag the first entry keeps the tag; the new entry is dropped, along
            // with its node and mappings.
            if(val != null) {
                Toolkit.getDefaultToolkit().beep();
                Dialogs.showMessage(owner,
                    "Error",
                    HelpSystem.getTitle(owner) + ":\nThe tag \"" + ID +
                    "\" is not unique.\n" +
                    "It already represents \"" + val + "\"");
                return;
            }
        }

        // The rise-by-one check ensures this slot was filled earlier in this load.
        DefaultMutableTreeNode parent = levelNodes[level - 1];
        DefaultMutableTreeNode current = new DefaultMutableTreeNode( entry );

        /*
        * If this is an empty string made to look like
        * a tree node...don't add it, as we already have a root.
        */
        if(level != 1 || !entry.toString().equals("")) {
            parent.add( current );
        }

        // An entry that is not attached still becomes the current node, so entries nested under it
        // go beneath a node outside the tree.
        currentLevel = level;
        levelNodes[currentLevel] = current;

        /*
        *  Finally, we map the URL to the current node, and the
        *  tag to the URL.
        */
        String url = entry.id();
        // Nodes are keyed by entry.id(). A repeated id replaces the earlier node, and the tag maps
        // to that same id.
        if(kind == 0) {
            owner.tocNodes.put(url, current);
            owner.tocTags.put(ID, url);
        }
        else {
            owner.indexNodes.put(url, current);
            owner.indexTags.put(ID, url);
        }
    }
}
