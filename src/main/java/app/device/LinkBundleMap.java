/*
 * Two-level index of links built on a TreeMap: the first node of each link keys a NodeMap, whose
 * second-node keys lead to the LinkSet of links joining that pair. addLink and removeLink maintain
 * the index, and collectMergedLinks turns it into a flat array. Direct single links pass through,
 * groups of links become LinkBundle objects, and bundles whose end names match are concatenated.
 * Links whose ends are not direct are remapped through portMapper into the scratch mergedMap and
 * bundled there in a second pass.
 */
package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

final class LinkBundleMap extends TreeMap
{
    /**
     * Orders the first-level keys with the NodeComparator.
     */
    private static final NodeComparator comparator = new NodeComparator();
    /**
     * Result list, cleared and refilled on each collectMergedLinks call.
     */
    private ArrayList singleLinks  = new ArrayList(200);
    /**
     * Maps a "name1|name2" key to the direct bundle already placed in singleLinks for those node
     * names, so a later bundle with the same names can be joined to it.
     */
    private HashMap multiLinkPorts = new HashMap();
    /**
     * Scratch index for remapped links, created on first use and reused.
     */
    private LinkBundleMap mergedMap;
    private PortMapper portMapper = new PortMapper(null);

    public LinkBundleMap()
    {
        super(comparator);

    }

    public void addLink(Link link)
    {
        // Indexed under the link's node1 and node2 fields as stored.
        addLinkPair(link.node1, link.node2, link);
    }

    private void addLinkPair(DeviceNode node1, DeviceNode node2, Link link)
    {
        // Missing NodeMap and LinkSet levels are created on demand.
        if(!containsKey(node1))
            put(node1, new NodeMap());

        NodeMap nodeMap = (NodeMap)get(node1);

        if(!nodeMap.containsKey(node2))
            nodeMap.put(node2, new LinkSet());

        LinkSet linkSet = (LinkSet)nodeMap.get(node2);
        linkSet.add(link);
    }

    public void removeLink(Link link)
    {
        DeviceNode node1 = link.node1;
        DeviceNode node2 = link.node2;

        // Unknown pairs are ignored; an emptied LinkSet and its NodeMap stay in the index, and
        // collectMergedLinks skips empty sets because neither size branch matches.
        if(!containsKey(node1))
            return;

        NodeMap nodeMap = (NodeMap)get(node1);

        if(!nodeMap.containsKey(node2))
            return;

        LinkSet linkSet = (LinkSet)nodeMap.get(node2);
        linkSet.remove(link);
    }

    public AbstractLink[] collectMergedLinks()
    {
        AbstractLink[] emptyLinks = new AbstractLink[0];
        if(mergedMap == null)
            mergedMap = new LinkBundleMap();

        // All scratch state is reset, so each call starts from the current contents of this map
        // alone.
        mergedMap.clear();
        portMapper.clear();
        singleLinks.clear();
        multiLinkPorts.clear();

        // First pass: direct links are collected (bundles are merged by
        // their node names); the other links are remapped through the
        // port mapper into mergedMap for the second pass.

        for(Iterator iter = values().iterator(); iter.hasNext();)
        {
            // Values that are not NodeMap or LinkSet are skipped by the instanceof checks.
            Object val = iter.next();

            if(val instanceof NodeMap)
            {
                NodeMap nodeMap0 = (NodeMap)val;

                for(Iterator iter2 = nodeMap0.values().iterator(); iter2.hasNext();)
                {
                    Object val0 = iter2.next();

                    if(val0 instanceof LinkSet)
                    {
                        LinkSet linkSet = (LinkSet)val0;
                        LinkBundle bundle = null;
                        AbstractLink link;

                        // A single link is kept if direct, otherwise remapped.
                        if(linkSet.size() == 1)
                        {
                            link = (AbstractLink)linkSet.first();

                            // A non-direct link is re-indexed under the nodes portMapper maps its
                            // ends to; it is dropped if either end maps to null or both map to the
                            // same node.
                            if(!link.isDirectLink())
                            {
                                DeviceNode node1 = portMapper.mapNode(((Link)link).node1);
                                DeviceNode node2 = portMapper.mapNode(((Link)link).node2);
                                if (node1!=null && node2!=null && node1!=node2) {
                                    mergedMap.addLinkPair(node1,node2,(Link) link);
                                }
                            }
                            else
                                singleLinks.add(link);
                        }

                        // Several links between the same nodes form a bundle.
                        else if(linkSet.size() > 1)
                        {
                            // mergeBundle takes the bundle's ends from the first link in the set.
                            link = mergeBundle(linkSet);

                            if  (link != null)
                            {
                                if (link.isDirectLink())
                                {
                                    String key = linkKey(link);
                                    LinkBundle singleBundle = (LinkBundle)multiLinkPorts.get(key);

                                    // A direct bundle whose name key was already seen is joined to
                                    // the earlier one in place. Example: an earlier bundle of 2
                                    // links and this one of 3 become one bundle of 5, earlier
                                    // links first, at the earlier position.
                                    if(singleBundle != null)
                                    {
                                        int bundleIndex = singleLinks.indexOf(singleBundle);

                                        // Concatenate the links of the two bundles.
                                        if(bundleIndex != -1)
                                        {
                                            LinkBundle updatedBundle = concatBundles(
                                                singleBundle, (LinkBundle)link);

                                            // concatBundles gives null when the two bundles' end
                                            // nodes are not the same objects; the earlier bundle
                                            // then stays as it was.
                                            if(updatedBundle != null)
                                            {
                                                singleLinks.set(bundleIndex, updatedBundle);
                                                multiLinkPorts.put(key, updatedBundle);
                                            }
                                        }
                                        // Once its key has matched, the new bundle is not added on
                                        // its own, whether or not the join succeeded.
                                        continue;
                                    }

                                    singleLinks.add(link);
                                    multiLinkPorts.put(key, link);
                                } else {
                                    // A non-direct bundle is split and each member link is
                                    // remapped through portMapper, with the same null and
                                    // same-node checks as single links.
                                    LinkBundle bundle0 = (LinkBundle) link;
                                    Link[] links = bundle0.getLinks();
                                    for (int i=0; i< links.length; i++) {
                                        DeviceNode node1 = portMapper.mapNode(links[i].node1);
                                        DeviceNode node2 = portMapper.mapNode(links[i].node2);

                                        if (node1!=null && node2!=null && node1!=node2) {
                                            mergedMap.addLinkPair(node1,node2,links[i]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Second pass: the remapped links are bundled per node pair.
        for(Iterator iter = mergedMap.keySet().iterator(); iter.hasNext();)
        {
            // Every LinkSet here becomes a bundle, even one holding a single link, with the mapped
            // nodes as its ends.
            DeviceNode n1 = (DeviceNode)iter.next();
            Object val = mergedMap.get(n1);
            if (val instanceof NodeMap) {
                NodeMap nodeMap = (NodeMap) val;
                for(Iterator iter2 = nodeMap.keySet().iterator(); iter2.hasNext();) {
                    DeviceNode n2 = (DeviceNode)iter2.next();
                    Object val2 = nodeMap.get(n2);
                    if (val2 instanceof LinkSet) {
                        LinkSet linkSet = (LinkSet)val2;
                        LinkBundle bundle = null;
                        AbstractLink link = mergeBundleAt(linkSet,n1,n2);
                        if  (link != null) {
                            // Direct results go through the same name-key joining as in the first
                            // pass.
                            if (link.isDirectLink()) {
                                String key = linkKey(link);
                                LinkBundle singleBundle = (LinkBundle)multiLinkPorts.get(key);

                                if(singleBundle != null) {
                                    int bundleIndex = singleLinks.indexOf(singleBundle);

                                    // Concatenate the links of the two bundles.
                                    if(bundleIndex != -1)
                                    {
                                        LinkBundle updatedBundle = concatBundles(
                                            singleBundle, (LinkBundle)link);

                                        if(updatedBundle != null)
                                        {
                                            singleLinks.set(bundleIndex, updatedBundle);
                                            multiLinkPorts.put(key, updatedBundle);
                                        }
                                    }
                                    continue;
                                }
                                singleLinks.add(link);
                                multiLinkPorts.put(key, link);
                            } else {
                                // Non-direct results are remapped again and added back into
                                // mergedMap.
                                LinkBundle bundle0 = (LinkBundle) link;
                                Link[] links = bundle0.getLinks();
                                for (int i=0; i< links.length; i++) {
                                    DeviceNode node1 = portMapper.mapNode(links[i].node1);
                                    DeviceNode node2 = portMapper.mapNode(links[i].node2);

                                    if (node1!=null && node2!=null && node1!=node2) {
                                        mergedMap.addLinkPair(node1,node2,links[i]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // toArray returns a new array, so callers may keep it while singleLinks is reused.
        return (AbstractLink[])singleLinks.toArray(emptyLinks);
    }

    /**
     * Builds "name1|name2" from the stored node order, so distinct node objects with equal names
     * share a key; a null link gives the empty string.
     */
    private String linkKey(AbstractLink link)
    {
        if(link != null)
        {
            StringBuffer buf = new StringBuffer();
            buf.append(link.node1.getName());
            buf.append('|');
            buf.append(link.node2.getName());
            return buf.toString();
        }

        return "";
    }

    private LinkBundle mergeBundle(LinkSet linkSet)
    {
        // Called only when the set holds more than one link, so linkv[0] exists; the empty array
        // just types the result.
        Link[] linkv = (Link[])linkSet.toArray(ArrayConstants.EMPTY_LINKS);
        return new LinkBundle(linkv[0].node1, linkv[0].node2, linkv);
    }

    private LinkBundle mergeBundleAt(LinkSet linkSet, DeviceNode node1, DeviceNode node2)
    {
        Link[] linkv = (Link[])linkSet.toArray(ArrayConstants.EMPTY_LINKS);
        // The bundle's ends come from the arguments, not from the links.
        return new LinkBundle(node1, node2, linkv);
    }

    private LinkBundle concatBundles(LinkBundle l0, LinkBundle l1)
    {
        LinkBundle mergedBundle = null;
        // Bundles are joined only when both ends are identical objects; otherwise the result is
        // null.
        if(l0 != null && l1 != null && l0.node1 == l1.node1 && l0.node2 == l1.node2)
        {
            final Link[] links0 = l0.getLinks();
            final Link[] links1 = l1.getLinks();

            // Sized for both link arrays; links0 fills the front and links1 follows.
            Link[] buffer = new Link[links0.length + links1.length];

            System.arraycopy(links0, 0, buffer, 0,            links0.length);
            System.arraycopy(links1, 0, buffer, links0.length,links1.length);

            mergedBundle = new LinkBundle(l0.node1, l0.node2, buffer);
        }

        return mergedBundle;
    }

}
