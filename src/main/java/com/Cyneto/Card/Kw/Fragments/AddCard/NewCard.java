/*
 * Collects a business card's details in a form, takes a logo picked from the gallery, and passes
 * both on to SelectTeamplateActivity. Tapping the logo starts a gallery pick. onActivityResult
 * turns the chosen bitmap into Base64 JPEG text, keeps it in Logo_image and shows it back in the
 * logo view. Tapping create first checks the saved token, and when that token is empty it shows a
 * login prompt. Otherwise it checks the required fields in a fixed order, then puts an
 * AddCardModel in the intent and stores the logo string through SaveSharedPreference. Email is
 * optional but must match the platform email pattern when it is given.
 */
package com.Cyneto.Card.Kw.Fragments.AddCard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Cyneto.Card.Kw.Activities.Login.Login;
import com.Cyneto.Card.Kw.Activities.SelectTeamplete.SelectTeamplateActivity;
import com.Cyneto.Card.Kw.Model.AddCardModel;
import com.Cyneto.Card.Kw.Model.SaveSharedPreference;
import com.Cyneto.Card.Kw.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NewCard extends Fragment{


    LinearLayout Creat_card;
    ImageView Logo;
    EditText face_id, twitter_id, instgram, youtube, website, company_name, name, title, Region, address, whats_app, first_number, second_number, email, country;
    /**
     * The request code ties the gallery pick started in showFileChooser to the result check in
     * onActivityResult.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * This holds the Base64 text of the chosen logo. An empty string means no logo has been picked
     * yet, and the create handler refuses to continue in that case.
     */
    String Logo_image = "";

    public static NewCard newInstance() {
        return new NewCard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_new_card, container, false);

        name = v.findViewById(R.id.name);
        Region  = v.findViewById(R.id.Specialization);
        address =v.findViewById(R.id.Address);
        whats_app =v.findViewById(R.id.whats_app);
        title = v.findViewById(R.id.Title);
        first_number = v.findViewById(R.id.phone);
        second_number= v.findViewById(R.id.phone2);
        face_id = v.findViewById(R.id.face_id);
        twitter_id = v.findViewById(R.id.twitter_id);
        country =v.findViewById(R.id.country);
        Creat_card = v.findViewById(R.id.Create);
        youtube = v.findViewById(R.id.Youtube);
        website = v.findViewById(R.id.website);
        instgram =v.findViewById(R.id.instgram_id);
        email = v.findViewById(R.id.email);
        company_name = v.findViewById(R.id.company_name);
        // Presets the country field with a fixed value, which the user can still edit.
        country.setText("الكويت");

        Logo = v.findViewById(R.id.logo);
        Logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showFileChooser();
            }
        });

        Creat_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the saved token is empty, no form field is checked; a dialog is shown
                // instead, and its button opens the Login activity.
                if (SaveSharedPreference.getTooken(getContext()).equals("")){
                    Dialog dialog = new Dialog(getContext(), R.style.ThemeUserDialog);
                    dialog.setContentView(R.layout.note_popup);
                    Button btn =dialog.findViewById(R.id.btn);
                    //SET SIZE ON POPUP
                    int width = (int)(getResources().getDisplayMetrics().widthPixels*0.65);
                    int height = (int)(getResources().getDisplayMetrics().heightPixels*0.45);
                    // The popup takes 65% of the screen width and 45% of its height, so a 1080 x
                    // 1920 display gives 702 x 864 pixels, with the casts dropping any fraction.
                    dialog.getWindow().setLayout(width, height);

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(getContext(), Login.class);
                            startActivity(i);
                        }
                    });
                    dialog.show();
                }else {
                    // Only the first failing required field is reported, in this order: name,
                    // company, title, WhatsApp, first number, region, then logo. Address, second
                    // number, social ids, website and country may be left empty.
                    if (name.getText().toString().equals("")) {
                        Toast.makeText(getContext(), R.string.name_required, Toast.LENGTH_SHORT).show();
                    } else if (company_name.getText().toString().equals("")) {
                        Toast.makeText(getContext(), R.string.company_name_required, Toast.LENGTH_SHORT).show();
                    } else if (title.getText().toString().equals("")) {
                        Toast.makeText(getContext(), R.string.title_requried, Toast.LENGTH_SHORT).show();
                    } else if (whats_app.getText().toString().equals("")) {
                        Toast.makeText(getContext(), R.string.whats_up_required, Toast.LENGTH_SHORT).show();
                    } else if (first_number.getText().toString().equals("")) {
                        Toast.makeText(getContext(), R.string.first_phone_required, Toast.LENGTH_SHORT).show();
                    } else if (Region.getText().toString().equals("")){
                        Toast.makeText(getContext(), R.string.region_required, Toast.LENGTH_SHORT).show();
                    }else if (Logo_image.equals("")){
                        Toast.makeText(getContext(), R.string.logo_required , Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // A blank email skips the format check. A non-blank one must pass
                        // validEmail, and both paths then build the same model and intent.
                        if (email.getText().toString().equals("")){
                            AddCardModel addCardModel = new AddCardModel(company_name.getText().toString(), name.getText().toString(), Region.getText().toString(),address.getText().toString(),whats_app.getText().toString(), title.getText().toString(), first_number.getText().toString(), second_number.getText().toString(), face_id.getText().toString(), twitter_id.getText().toString(), country.getText().toString(),
                                    youtube.getText().toString(), website.getText().toString(), email.getText().toString(), instgram.getText().toString());


                            Intent intent = new Intent(getContext(), SelectTeamplateActivity.class);
                            intent.putExtra("data", addCardModel);
                            // The logo is not put in the intent. It is saved through
                            // SaveSharedPreference just before the next screen starts.
                            SaveSharedPreference.setPrefLogo(getContext(),Logo_image);
                            startActivity(intent);
                        }else {
                            if (!(validEmail(email.getText().toString()))) {
                                Toast.makeText(getContext(), R.string.enter_valid_email, Toast.LENGTH_LONG).show();
                            } else {
                                AddCardModel addCardModel = new AddCardModel(company_name.getText().toString(), name.getText().toString(), Region.getText().toString(),address.getText().toString(),whats_app.getText().toString(), title.getText().toString(), first_number.getText().toString(), second_number.getText().toString(), face_id.getText().toString(), twitter_id.getText().toString(), country.getText().toString(),
                                        youtube.getText().toString(), website.getText().toString(), email.getText().toString(), instgram.getText().toString());
                                Intent intent = new Intent(getContext(), SelectTeamplateActivity.class);
                                intent.putExtra("data", addCardModel);
                                SaveSharedPreference.setPrefLogo(getContext(), Logo_image);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });

        return v;
    }

    private void showFileChooser() {
        // Picks from the external image store; the aspect, scale and output format extras are
        // passed to the picker only as hints.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // The result comes back to onActivityResult tagged with PICK_IMAGE_REQUEST.
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without a URI are ignored, so
        // Logo_image keeps its previous value.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            try {
                // If reading the bitmap throws IOException, the exception is only printed.
                // Logo_image and the logo view are then left unchanged, because both are set after
                // this call.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                Logo_image = getStringImage(bitmap);
                setExistImage(Logo, Logo_image);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is compressed as JPEG at quality 100. Base64.DEFAULT wraps the text in lines,
        // and decoding with the same flag in setExistImage reverses that.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    private void setExistImage(ImageView exist, String main) {
        // An empty string is skipped, so the view keeps its current image.
        if (!main.isEmpty()) {
            byte[] bytes = Base64.decode(main, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            exist.setImageBitmap(bitmap);
        }
    }

    private boolean validEmail(String email) {
        // matches() requires the whole string to fit the platform email pattern, not just part of
        // it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }



}
