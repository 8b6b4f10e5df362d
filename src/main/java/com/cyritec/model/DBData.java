/*
 * Collects the rows from one database lookup, grouped into typed lists plus an integer type code.
 * The constructor starts every list empty, so getters see null only if a setter stores it. The
 * getters for the technical, tech-suggestion and tech-contains lists return filtered copies built
 * by the two private helpers rather than the stored lists. Each call therefore rebuilds its
 * result, and edits a caller makes to it are not kept.
 */
package com.cyritec.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DBData {
    private int type = 0;
    private List<NonTechnical> listNonTechnicals;
    private List<OneToOne> listOneToOnes;
    private List<TechContain> listTechContains;
    private List<Technical> listTechnicals;
    private List<FCONSEQLSugg> listFconSeqlSugg;
    private List<Technical> listTechSuggestions;
    private List<TechOds> listTechOdsSugg;

    public DBData() {
        this.listTechnicals=new ArrayList<>();
        this.listFconSeqlSugg=new ArrayList<>();
        this.listTechSuggestions=new ArrayList<>();
        this.listTechOdsSugg=new ArrayList<>();
        this.listTechContains=new ArrayList<>();
        this.listNonTechnicals=new ArrayList<>();
        this.listOneToOnes=new ArrayList<>();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NonTechnical> getListNonTechnicals() {
        return listNonTechnicals;
    }

    public void setListNonTechnicals(List<NonTechnical> list) {
        this.listNonTechnicals = list;
    }

    public List<OneToOne> getListOneToOnes() {
        return listOneToOnes;
    }

    public void setListOneToOnes(List<OneToOne> list) {
        this.listOneToOnes = list;
    }

    /**
     * Converts the stored TechContain rows into at most one Technical through UniqueTechContain.
     */
    public List<Technical> getListTechContains() {
        return UniqueTechContain(this.listTechContains);
    }

    public void setListTechContains(List<TechContain> list) {
        this.listTechContains = list;
    }

    public List<Technical> getListTechnicals() {
      return UniqueTechnical(this.listTechnicals);
    }

    public void setListTechnicals(List<Technical> list) {
        this.listTechnicals = list;
    }

    public List<FCONSEQLSugg> getListFconSeqlSugg() {
        return listFconSeqlSugg;
    }

    public void setListFconSeqlSugg(List<FCONSEQLSugg> list) {
        this.listFconSeqlSugg = list;
    }

    public List<Technical> getListTechSuggestions() {
        return UniqueTechnical(this.listTechSuggestions);
    }

    public void setListTechSuggestions(List<Technical> list) {
        this.listTechSuggestions = list;
    }



    /**
     * Keeps an entry only when its res id, action and type are all unseen so far, and preserves
     * list order. Because && short-circuits, a new res id is recorded even when its action
     * repeats. For rows (r1,open,a), (r2,open,b), (r2,close,c) only the first is kept: the second
     * repeats the action and the third repeats r2.
     */
    private List<Technical> UniqueTechnical(List<Technical> list)
    {
        List<Technical> res=new ArrayList<>();
        HashSet<String> resIds=new HashSet<>();
        HashSet<String> suggestions=new HashSet<>();
        HashSet<String> actions=new HashSet<>();
        HashSet<String> type=new HashSet<>();
        for (Technical t : list) {
            if (resIds.add(t.getResId()) && actions.add(t.getAction()) && type.add(t.getType())) {
                suggestions.add(t.getSuggestion());
                res.add(t);
            }
        }
        return res;

    }

    // Returns a single Technical only when all entries share the same res id, action and type
    private List<Technical> UniqueTechContain(List<TechContain> list)
    {

        List<Technical> res=new ArrayList<>();
        HashSet<String> resIds=new HashSet<>();
        HashSet<String> suggestions=new HashSet<>();
        HashSet<String> actions=new HashSet<>();
        HashSet<String> type=new HashSet<>();
        // Gathers the distinct values of each field across all rows; with an empty list every set
        // stays empty and no Technical is produced.
        for (TechContain t : list) {
            resIds.add(t.getResId());
            suggestions.add(t.getSuggestion());
            actions.add(t.getAction());
            type.add(t.getType());
        }

        boolean append = false;
        if(resIds.size()==1 && actions.size()==1 && type.size()==1)
            append=true;
        if(append)
        {
            Technical tech=new Technical();

            // Each set holds exactly one value here, so next() yields the shared value; the action
            // is lower-cased and the suggestion is not copied.
            tech.setResId(resIds.iterator().next());
            tech.setAction(actions.iterator().next().toLowerCase());
            tech.setType(type.iterator().next());
            res.add(tech);
        }

        return res;
    }

    /**
     * Uses the filtering getters, so the technical lists shown are the deduplicated results, not
     * the stored rows.
     */
    @Override
    public String toString() {
        return "{\"TYPE\":" + getType() + ", \"TECHNICALS\" :\"" + getListTechnicals() + ", \"FCONSEQL_SUGG\" :\""+getListFconSeqlSugg()+", \"TECHSUGG\" :\""+getListTechSuggestions()+", \"TECHCONTAINS\" :\""+getListTechContains()+", \"ONETOONE\" :\""+getListOneToOnes()+", \"NONTECH\" :\""+getListNonTechnicals()+"}";
    }
}
