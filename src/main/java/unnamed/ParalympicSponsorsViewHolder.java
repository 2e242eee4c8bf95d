/*
 * Caches the fifteen sponsor image views of a sponsors row in the links list. They are found by id
 * once in the private constructor, so the links adapter can reach each one through its own static
 * accessor without repeated lookups. The public constructor delegates to the private one, and the
 * holder keeps no state beyond these views and the adapter reference.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorbenor.internetcheckapp.result.R;
import com.dorbenor.internetcheckapp.result.ui.phone.links.adapter.LinksAdapter;

public class ParalympicSponsorsViewHolder extends RecyclerView.ViewHolder {
    /**
     * There is one field per sponsor image. Each stays null if the inflated layout has no view
     * with the matching id.
     */
    private ImageView sponsorAtos;
    private ImageView sponsorPana;
    private ImageView sponsorSamsung;
    private ImageView sponsorVisa;
    private ImageView sponsorBrad;
    private ImageView sponsorBradseg;
    private ImageView sponsorCoca;
    private ImageView sponsorCorr;
    private ImageView sponsorNet;
    private ImageView sponsorEmb;
    private ImageView sponsorClaro;
    private ImageView sponsorGe;
    private ImageView sponsorNissan;
    private ImageView sponsorOmega;
    private ImageView sponsorPng;

    /**
     * Final, so the holder stays tied to the adapter that created it.
     */
    final LinksAdapter adapter;

    /**
     * Entry point for the adapter. All view lookups happen in the delegated private constructor.
     */
    public ParalympicSponsorsViewHolder(LinksAdapter adapter, View view, LinksItemClickListener accessMarker) {
        this(adapter, view);
    }

    /**
     * There is one static accessor per field, and each returns the cached view unchanged. Callers
     * must handle null for any id the layout lacks.
     */
    public static ImageView getSponsorAtos(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorAtos;
    }

    public static ImageView getSponsorPana(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorPana;
    }

    public static ImageView getSponsorSamsung(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorSamsung;
    }

    public static ImageView getSponsorVisa(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorVisa;
    }

    public static ImageView getSponsorBrad(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorBrad;
    }

    public static ImageView getSponsorBradseg(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorBradseg;
    }

    public static ImageView getSponsorCoca(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorCoca;
    }

    public static ImageView getSponsorCorr(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorCorr;
    }

    public static ImageView getSponsorNet(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorNet;
    }

    public static ImageView getSponsorEmb(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorEmb;
    }

    public static ImageView getSponsorClaro(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorClaro;
    }

    public static ImageView getSponsorGe(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorGe;
    }

    public static ImageView getSponsorNissan(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorNissan;
    }

    public static ImageView getSponsorOmega(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorOmega;
    }

    /**
     * The last accessor; like the others it does no lookup of its own, so it returns whatever the
     * constructor found.
     */
    public static ImageView getSponsorPng(final ParalympicSponsorsViewHolder holder) {
        return holder.sponsorPng;
    }

    /**
     * Each lookup searches the row's view tree once. The ImageView casts throw ClassCastException
     * if a layout puts another widget type under one of these ids.
     */
    private ParalympicSponsorsViewHolder(LinksAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Lookups run in the same order as the field declarations. Adding a sponsor therefore
        // means a field, an accessor and a line here, with a matching id in the layout.
        this.sponsorAtos = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_atos);
        this.sponsorPana = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_pana);
        this.sponsorSamsung = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_samsung);
        this.sponsorVisa = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_visa);
        this.sponsorBrad = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_brad);
        this.sponsorBradseg = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_bradseg);
        this.sponsorCoca = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_coca);
        this.sponsorCorr = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_corr);
        this.sponsorNet = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_net);
        this.sponsorEmb = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_emb);
        this.sponsorClaro = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_claro);
        this.sponsorGe = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_ge);
        this.sponsorNissan = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_nissan);
        this.sponsorOmega = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_omega);
        this.sponsorPng = (ImageView) view.findViewById(R.id.links_paraylmpic_sponsor_png);
    }
}
